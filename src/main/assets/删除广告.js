// Removes the usual ad blocks from the page: elements whose id or class names an ad, and ad frames.
(function () {
    var selectors = ['[id^="ad"]', '[id*="-ad"]', '[class^="ad"]', '[class*=" ad"]', '[class*="advert"]',
        '[class*="banner-ad"]', 'iframe[src*="ad"]', 'ins.adsbygoogle'];
    var found = document.querySelectorAll(selectors.join(','));
    for (var i = 0; i < found.length; i++) {
        found[i].parentNode.removeChild(found[i]);
    }
})();
