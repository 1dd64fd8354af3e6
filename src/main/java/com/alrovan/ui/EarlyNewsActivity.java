/*
 * Builds and fills a screen showing a daily news digest. onInit creates the widget tree: a header
 * row with a back icon and a title label above a scrollable news panel that holds a head image,
 * title, date, weather line and news text. onEnter uses those widgets. It stores values taken from
 * SplashPage through ActivityNavigator, wires the back icon, colors the widgets from SplashPage's
 * static counters and starts an asynchronous HTTP request. The response listener parses the JSON
 * reply, fills the date, weather and head image from its "data" object, and builds newsText from
 * the "news" array before showing it.
 */
package com.alrovan.ui;

import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.ViewComponent;
import app.ui.list.LinearContainer;
import app.ui.list.HttpClient;
import app.ui.list.ImageDisplayView;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.TextComponent;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.ScrollContainer;
import app.ui.list.BaseActivity;
import app.ui.list.ImageLoader;
import app.util.text.StringHelper;
import app.util.text.StringValues;
public class EarlyNewsActivity extends BaseActivity {
    
    //declare widgets
	public AbsoluteContainer rootLayout;
	public LinearContainer contentPanel;
	public LinearContainer headerPanel;
	public LinearContainer iconFrame;
	public ImageDisplayView iconImage;
	public LinearContainer eventLabelBox;
	public TextComponent eventLabel;
	public LinearContainer headerSpacer;
	public ScrollContainer divider;
	public LinearContainer newsPanel;
	public ImageDisplayView headImage;
	public TextComponent titleLabel;
	public TextComponent dateLabel;
	public TextComponent weatherLabel;
	public TextComponent newsLabel;
	/**
	 * Holds the joined headlines. Each HTTP response resets it to empty, so a second response
	 * replaces the previous list instead of appending to it.
	 */
	public String newsText = "";

    @Override
    public void onInit() {
    	

        //initialize widgets
         setLayout(rootLayout =new AbsoluteContainer(this));
         contentPanel = new LinearContainer(this);
         headerPanel = new LinearContainer(this);
         iconFrame = new LinearContainer(this);
         iconImage = new ImageDisplayView(this);
         eventLabelBox = new LinearContainer(this);
         eventLabel = new TextComponent(this);
         headerSpacer = new LinearContainer(this);
         divider = new ScrollContainer(this);
         newsPanel = new LinearContainer(this);
         headImage = new ImageDisplayView(this);
         titleLabel = new TextComponent(this);
         dateLabel = new TextComponent(this);
         weatherLabel = new TextComponent(this);
         newsLabel = new TextComponent(this);
         
        //layout widgets in activity's layout
        	rootLayout.setWidth(-1);
        	rootLayout.setHeight(-1);
        	// Widgets are attached in order, so headerPanel sits above divider in contentPanel.
        	// Within newsPanel the order is head image, title, date, weather, then news text.
        	rootLayout.addComponent(contentPanel);
	        	contentPanel.setWidth(-1);
	        	contentPanel.setHeight(-1);
	        	rootLayout.setAbsoluteX(contentPanel, 0.0);
	        	rootLayout.setAbsoluteY(contentPanel, 0.0);
	        	contentPanel.setContentGravity(0);
	        	contentPanel.setVertical(true);
	        	contentPanel.addComponent(headerPanel);
		        	headerPanel.setWidth(-1);
		        	headerPanel.setHeightDp(55);
		        	headerPanel.setElevation(23);
		        	headerPanel.addComponent(iconFrame);
			        	iconFrame.setWidthDp(55);
			        	iconFrame.setHeight(-1);
			        	iconFrame.setContentGravity(17);
			        	iconFrame.addComponent(iconImage);
				        	iconImage.setWidth(0);          
				        	iconImage.setWidthDp(23);
				        	iconImage.setHeightDp(23);
				        	iconImage.setImageResId(R.drawable.ic_back);
		        	headerPanel.addComponent(eventLabelBox);
			        	eventLabelBox.setWidth(-1);
			        	eventLabelBox.setHeight(-1);
			        	eventLabelBox.setContentGravity(16);
			        	
			        	// Weight 1.0 lets eventLabelBox take the width left between the two fixed
			        	// 55dp boxes. These are the icon frame on the left and headerSpacer on the
			        	// right, which keeps the label clear of both edges.
			        	headerPanel.setLayoutWeight(eventLabelBox, 1.0);
			        	eventLabelBox.addComponent(eventLabel);
				        	eventLabel.setWidth(-1);
				        	eventLabel.setText2("秒读事件");
				        	eventLabel.setItalic(true);
				        	eventLabel.setTextSize2(18);
		        	headerPanel.addComponent(headerSpacer);
			        	headerSpacer.setWidthDp(55);
			        	headerSpacer.setHeight(-1);
	        	// divider is a ScrollContainer wrapping newsPanel, so a long news list scrolls
	        	// below the header instead of being cut off.
	        	contentPanel.addComponent(divider);
		        	divider.setWidth(-1);
		        	divider.setHeight(-1);
		        	divider.addComponent(newsPanel);
			        	newsPanel.setWidth(-1);
			        	newsPanel.setHeight(-1);
			        	newsPanel.setContentGravity(1);
			        	newsPanel.setVertical(true);
			        	newsPanel.addComponent(headImage);
				        	headImage.setWidth(-1);
				        	headImage.setHeight(-2);
				        	newsPanel.setChildMargin(headImage, 20);
				        	headImage.setHeightDp(180);
				        	headImage.setScaleTypeIndex(0);
			        	newsPanel.addComponent(titleLabel);
				        	titleLabel.setWidth(-1);
				        	titleLabel.setItalic(true);
				        	titleLabel.setTextSize2(18);
				        	titleLabel.setGravity2(17);
				        	titleLabel.setText2("六十秒读世界");
			        	newsPanel.addComponent(dateLabel);
				        	dateLabel.setWidth(-1);
				        	dateLabel.setGravity2(17);
				        	newsPanel.setChildMarginTop(dateLabel, 5);
			        	newsPanel.addComponent(weatherLabel);
				        	newsPanel.setChildMarginLeft(weatherLabel, 20);
				        	newsPanel.setChildMarginRight(weatherLabel, 20);
				        	weatherLabel.setItalic(true);
				        	weatherLabel.setTextSize2(16);
				        	newsPanel.setChildMarginTop(weatherLabel, 10);
			        	newsPanel.addComponent(newsLabel);
				            newsPanel.setChildMarginRight(newsLabel, 20);
				        	newsPanel.setChildMarginLeft(newsLabel, 20);
				        	newsPanel.setChildMarginBottom(newsLabel, 20);
				        	newsLabel.setTextSize2(16);
        	
         
    }
    
    @Override
    public void onEnter() { 
    	
    	// counter1 is stored here and is also used further down as the header and title color.
    	ActivityNavigator.storeCounter(this, SplashPage.counter1);
    	ActivityNavigator.storeFirstRun(this, SplashPage.firstRunDone);
    	ActivityNavigator.storeBoolean(this, false);
    	ActivityNavigator.storeValue(this, 1);
    	
    	// A long press on the back icon shows a message, and a plain click closes the page.
    	iconImage.setLongClickable(true);
    	iconImage.setLongClickListener(new ViewComponent.LongClickListener() {       
            @Override
            public void dispatch() {
          	  showMessage();
            }
        });
    	iconImage.setClickable(true);
    	iconImage.setClickListener(new ViewComponent.ClickListener() {       
            @Override
            public void dispatch() {
          	  closePage();
            }
        });
    	
    	iconImage.setLongClickable(true);
    	iconImage.setLongClickListener(new ViewComponent.LongClickListener() {       
            @Override
            public void dispatch() {
          	  showMessage();
            }
        });
    	iconImage.setClickable(true);
    	iconImage.setClickListener(new ViewComponent.ClickListener() {       
            @Override
            public void dispatch() {
          	  closePage();
            }
        });
    	
    	// Each color comes from a SplashPage static counter: counter3 paints the news panel,
    	// counter4 the content panel, and counter5 the weather and news text. counter1 colors the
    	// header and title, and counter2 the event label and icon tint.
    	int panelColor = SplashPage.counter3;
    	applyPanelColor(panelColor);

    	int rootColor = SplashPage.counter4;
    	applyRootColor(rootColor);
    	
    	int textColor = SplashPage.counter5;
    	applyWeatherTextColor(textColor);
    	
    	int i1 = SplashPage.counter1;
    	applyTitleColors(i1);
    	
    	int i2 = SplashPage.counter2;
    	applyAccentColor(i2);

    	
    	HttpClient client = new HttpClient();
        // The request uses a 6000 timeout and UTF-8 decoding. The listener is set on the next
        // statement, after the request has been started.
        client.getAsync("http://news.example/toolman/getMiniNews", null, 6000, "UTF-8");
        client.setResponseListener(new HttpClient.ResponseListener() {
			@Override
			public void dispatch(String response, byte[] body, String error) {
				// Clearing the buffer here means each response rebuilds the headline text from
				// scratch.
				newsText = "";
				// only parse responses that look like a JSON object
				if(StringHelper.equalsSafe(StringHelper.truncate(response, 1), "{")){
					JSONObject respObj = JsonUtils.parseObject(response);
					String msg = StringValues.toStringOf(JsonUtils.get(respObj, "msg"));
					// Fields are read only when msg equals the expected success text. Any other
					// msg leaves the date, weather, image and news labels as they were.
					if(StringHelper.equalsSafe(msg, "成功")){
						JSONObject dataObj = (JSONObject) JsonUtils.get(respObj, "data");
						String date = (String) JsonUtils.get(dataObj, "date");
						dateLabel.setText2(date);
						String weather = (String) JsonUtils.get(dataObj, "weiyu");
						weatherLabel.setText2(weather);
						String head_image = (String) JsonUtils.get(dataObj, "head_image");
						headImage.loadAsync(head_image);
						// Each entry of the news array is cast to String and appended. The loop
						// bound is read from the array on every pass.
						JSONArray newsArr = (JSONArray) JsonUtils.get(dataObj, "news");
						for(int i = 0; i < JsonArrayUtils.length(newsArr); i++) {
							String title = (String) JsonArrayUtils.get(newsArr, i);
							// Each headline is preceded by two newlines. For titles "A" and "B"
							// the text becomes two newlines, A, two newlines, B, which leaves a
							// blank gap before the first item and between items.
							newsText += "\n\n" + title;
						}
						newsLabel.setText2(newsText);
					}
				}
			}
		});
    	}

     public final void applyPanelColor(int hexColor) {
        newsPanel.setBackgroundColor4(hexColor);
    }
         
     public final void applyRootColor(int hexColor) {
        contentPanel.setBackgroundColor4(hexColor);
    }  
     
     public final void applyWeatherTextColor(int hexColor) {
    	 weatherLabel.setTextColor2(hexColor);
    	 newsLabel.setTextColor2(hexColor);
     }
     
     /**
      * The header background and the title text receive the same color.
      */
     public final void applyTitleColors(int hexColor) {
         headerPanel.setBackgroundColor4(hexColor);
         titleLabel.setTextColor2(hexColor);
     } 
     
     public final void applyAccentColor(int hexColor) {      	     	
     	eventLabel.setTextColor2(hexColor);
     	// Tinting acts on the icon's current drawable, so it relies on setImageResId having
     	// already run in onInit.
     	ImageLoader.tint(iconImage.getImageDrawable(), hexColor);     	
     }	
   
     private void showMessage() {
         ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
     }
    
     private void closePage() {
         // Closing the activity is the only action of the back icon's plain click.
         finish();
     }
	
} // end class
