/*
 * Wraps a slider library's SliderLayout as a view component for an image news banner. onCreateView
 * builds the slider with an accordion transition, a bottom-centre indicator, a description
 * animation and a 3000 ms interval, and registers the banner as its page-change listener. addSlide
 * adds text slides that each carry an "extra" string in a bundle. A click reads that string back
 * and passes it to the click listener, and a page change passes the new index to the page
 * listener. The style setters map integer codes to library presets.
 */
package com.alrovan.ui;

import android.content.Context;
import android.os.Bundle;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import app.ui.list.ViewComponent;
public class NewsBanner extends ViewComponent<SliderLayout, NewsBanner> implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener
{
	public NewsBanner(Context context) {
		super(context);
	}

	/**
	 * 指示器的样式
	 * @param style
	 */
	public final void setIndicatorStyle(int style) {
		// Codes 1 to 5 place the indicator at a corner or the top; any other value, including 0,
		// gives Center_Bottom, the same placement onCreateView sets.
		switch (style) {
			case 1:
				getView().setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
				break;
			case 2:
				getView().setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
				break;
			case 3:
				getView().setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
				break;
			case 4:
				getView().setPresetIndicator(SliderLayout.PresetIndicators.Right_Top);
				break;
			case 5:
				getView().setPresetIndicator(SliderLayout.PresetIndicators.Left_Top);
				break;
			default:
				getView().setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
				break;
		}
	}

	/**
	 * 设置自动轮播时间
	 * @param slideDuration 毫秒
	 */
	public final void setSlideDuration(long slideDuration)
	{
		getView().setDuration(slideDuration);
	}

	/**
	 * 设置切换动画样式
	 * @param style
	 */
	public final void setTransformerStyle(int style) 
	{
		// Codes 1 to 15 pick a transformer by its preset name, so 3 gives "CubeIn"; any other
		// value gives "Default". Code 1 matches the Accordion transformer set in onCreateView.
		switch (style) {
			case 1:
				getView().setPresetTransformer("Accordion");
				break;
			case 2:
				getView().setPresetTransformer("Background2Foreground");
				break;
			case 3:
				getView().setPresetTransformer("CubeIn");
				break;
			case 4:
				getView().setPresetTransformer("DepthPage");
				break;
			case 5:
				getView().setPresetTransformer("Fade");
				break;
			case 6:
				getView().setPresetTransformer("FlipHorizontal");
				break;
			case 7:
				getView().setPresetTransformer("FlipPage");
				break;
			case 8:
				getView().setPresetTransformer("Foreground2Background");
				break;
			case 9:
				getView().setPresetTransformer("RotateDown");
				break;
			case 10:
				getView().setPresetTransformer("RotateUp");
				break;
			case 11:
				getView().setPresetTransformer("Stack");
				break;
			case 12:
				getView().setPresetTransformer("Tablet");
				break;
			case 13:
				getView().setPresetTransformer("ZoomIn");
				break;
			case 14:
				getView().setPresetTransformer("ZoomOutSlide");
				break;
			case 15:
				getView().setPresetTransformer("ZoomOut");
				break;		
			default:
				getView().setPresetTransformer("Default");
				break;
		}
	}

	/**
	 * 添加轮播项
	 * @param description
	 * @param imageUrl
	 * @param extra
	 */
	public final void addSlide(String description, String imageUrl, String extra)
	{
		// Every slide gets this banner as its click listener, so a click on any slide reaches
		// onSliderClick.
		TextSliderView textSliderView = new TextSliderView(context);
		// configure the slide
		textSliderView
				.description(description)
				.image(imageUrl)
				.setScaleType(BaseSliderView.ScaleType.Fit)
				.setOnSliderClickListener(this);
		// add your extra information
		textSliderView.bundle(new Bundle());
		textSliderView.getBundle()
				.putString("extra", extra);

		getView().addSlider(textSliderView);
	}

	@Override
	public SliderLayout onCreateView(Context context)
	{
		// The slider is configured here once, and the setters above later override its indicator,
		// transformer and interval.
		SliderLayout NewsBannerView = new SliderLayout(context);

		NewsBannerView.setPresetTransformer(SliderLayout.Transformer.Accordion);//默认显示样式

		NewsBannerView.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);//设置分页器,默认底部居中

		NewsBannerView.setCustomAnimation(new DescriptionAnimation());//设置如何改变标题
		NewsBannerView.setDuration(3000L);//切换间隔毫秒
		
		// Registering the banner is what makes onPageSelected fire, which in turn forwards the
		// index through notifyPageSelected.
		NewsBannerView.addOnPageChangeListener(this);//设置监听器
	
		return NewsBannerView;
	}

	@Override
	public SliderLayout getView() {
		return (SliderLayout)view;
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// The string stored under "extra" by addSlide comes back here unchanged and goes to the
		// click listener.
		String extra = slider.getBundle().getString("extra");

		notifyClick(extra);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		notifyPageSelected(position);
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private ItemClickListener clickListener2;

	public final void setClickListener(ItemClickListener listener) {
		clickListener2 = listener;
	}

	public final void notifyClick(String value) {
		// The listener is read into a local once, so the null check and the call use the same
		// reference. With no listener set, the click is dropped.
		ItemClickListener listener = clickListener2;
		if (listener != null) {
			listener.dispatch(value);
		}
	}

	public interface ItemClickListener {
		void dispatch(String value);
	}

	/**
	 * Only one page listener is held, so a later call to setPageListener replaces the earlier one.
	 */
	private PageSelectedListener pageListener;

	public final void setPageListener(PageSelectedListener listener) {
		pageListener = listener;
	}

	public final void notifyPageSelected(int value) {
		// The index is passed on as given, and nothing happens when no listener is set.
		PageSelectedListener listener = pageListener;
		if (listener != null) {
			listener.dispatch(value);
		}
	}

	public interface PageSelectedListener {
		void dispatch(int value);
	}
}
