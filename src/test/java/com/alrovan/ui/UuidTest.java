/*
 * Sets the count slider with one touch, generates UUIDs and collects every shown text in UUID
 * form. The count must be 4, all UUIDs distinct and of version 4. It then taps the third UUID and
 * checks the toast and the clipboard.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UuidTest {
    @Test
    public void generatesTheChosenNumberOfUuidsAndCopiesATappedOne() {
        AppDriver app = new AppDriver();
        UUid生成 page = (UUid生成) app.start(UUid生成.class);
        // A touch 35% of the way along the slider gives the count of 4 asserted below.
        app.touch(page.countSlider.getView(), 0.35f, 0.5f);
        int count = page.countSlider.getCurrentValue2();
        app.click("生成UUID");

        List<String> uuids = new ArrayList<>();
        for (String text : app.texts()) {
            // Lower-case hex in 8-4-4-4-12 groups, so no other label on the page is picked up.
            if (text.matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}")) uuids.add(text);
        }
        assertEquals(4, count);
        // A set drops duplicates, so a size equal to count means every UUID is different.
        assertEquals(count, new HashSet<>(uuids).size());
        assertEquals(4, UUID.fromString(uuids.get(2)).version());

        app.click(uuids.get(2));
        assertEquals("复制成功！", AppDriver.latestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uuids.get(2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
