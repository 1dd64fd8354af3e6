/*
 * Shows the current hour, minute and second as three large italic digits on rounded cards in a
 * centred row. onInit builds the whole view tree with light colours and "00" placeholders. onEnter
 * then wires the timer to onTick, hides the system bars, switches to the dark colours, sets the
 * orientation and starts ticking. Each tick rewrites the three texts from DateUtils, and onDestroy
 * stops the timer.
 */
package com.alrovan.ui;

import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.CountdownTimer;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
import app.ui.list.DateUtils;
public class 时间屏幕 extends BaseActivity {

	public LinearContainer rootLayout;
	public CardContainer rootCard;
	public LinearContainer digitRow;
	public CardContainer hourCard;
	public TextComponent hourText;
	public CardContainer minuteCard;
	public TextComponent minuteText;
	public CardContainer secondCard;
	public TextComponent secondText;

	/**
	 * Created with the page but not started until onEnter, so no tick can arrive before onInit has
	 * built the text views it writes to.
	 */
	public CountdownTimer tickTimer = new CountdownTimer();
	public int step = 1;
	@Override
	public void onInit() {
		setLayout(rootLayout = new LinearContainer(this));
		rootCard = new CardContainer(this);
		digitRow = new LinearContainer(this);
		hourCard = new CardContainer(this);
		hourText = new TextComponent(this);
		minuteCard = new CardContainer(this);
		minuteText = new TextComponent(this);
		secondCard = new CardContainer(this);
		secondText = new TextComponent(this);
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		// This light background is only the starting look, because onEnter replaces it through
		// applyDarkTheme.
		rootLayout.setBackgroundColor4(-1);
		rootLayout.setVertical(true);
		rootLayout.setContentGravity(17);
		rootLayout.addComponent(rootCard);
		rootCard.setWidthDp(-1);
		rootCard.setHeightDp(200);
		rootCard.setCornerRadius(0);
		rootCard.setCardElevation2(0);
		rootCard.setTranslationYDp(0);
		rootCard.setBackgroundColor4(-1);
		rootCard.addComponent(digitRow);
		digitRow.setWidthDp(-1);
		digitRow.setHeightDp(200);
		digitRow.setTranslationXDp(0);
		digitRow.setContentGravity(17);
		digitRow.addComponent(hourCard);
		hourCard.setWidthDp(180);
		hourCard.setHeightDp(180);
		hourCard.setCornerRadius(100);
		hourCard.setTranslationXDp(0);
		// Margins are set through the parent row right after each card is added, so all three
		// cards get the same 10 left and 10 top offset.
		digitRow.setMarginLeft(hourCard, 10);
		digitRow.setMarginTop(hourCard, 10);
		hourCard.addComponent(hourText);
		hourText.setWidthDp(180);
		hourText.setHeightDp(180);
		// The text fills its 180 by 180 card, so its gravity places the digits relative to the
		// whole card.
		hourText.setGravity2(17);
		// Placeholder that stays on screen until the first tick overwrites it.
		hourText.setText2("00");
		hourText.setItalic(true);
		hourText.setTextSize2(120);
		digitRow.addComponent(minuteCard);
		minuteCard.setWidthDp(180);
		minuteCard.setHeightDp(180);
		minuteCard.setCornerRadius(100);
		minuteCard.setTranslationXDp(0);
		digitRow.setMarginLeft(minuteCard, 10);
		digitRow.setMarginTop(minuteCard, 10);
		minuteCard.addComponent(minuteText);
		minuteText.setWidthDp(180);
		minuteText.setHeightDp(180);
		minuteText.setGravity2(17);
		minuteText.setText2("00");
		minuteText.setItalic(true);
		minuteText.setTextSize2(120);
		digitRow.addComponent(secondCard);
		secondCard.setWidthDp(180);
		secondCard.setHeightDp(180);
		secondCard.setCornerRadius(100);
		secondCard.setTranslationXDp(0);
		digitRow.setMarginLeft(secondCard, 10);
		digitRow.setMarginTop(secondCard, 10);
		secondCard.addComponent(secondText);
		secondText.setWidthDp(180);
		secondText.setHeightDp(180);
		secondText.setGravity2(17);
		secondText.setText2("00");
		secondText.setItalic(true);
		secondText.setTextSize2(120);
	}

	@Override
	public void onEnter() {
		// The listener is attached before start below so that the very first tick already reaches
		// onTick.
		tickTimer.setTickListener(new CountdownTimer.TickListener() {
			@Override
			public void dispatch() {
				onTick();
			}
		});
		ActivityNavigator.setStatusBarTransparent(this, true);
		ActivityNavigator.setNavigationBarTransparent(this, true);
		ActivityNavigator.hideTitleBar(this);
		ActivityNavigator.hideNavigationBar(this);
		applyDarkTheme();
		ActivityNavigator.setScreenOrientation(this, 0);
		// refresh the displayed time on every tick
		tickTimer.start(10);
	}

	@Override
	protected void onDestroy() {
		// The ticks post themselves again, so they stop only here, when the page is gone.
		tickTimer.stop();
		super.onDestroy();
	}

	private void onTick() {
		updateTimeText();
	}

	/**
	 * Each text background matches its card, so the digit box blends into the card. Page, card and
	 * row share one background colour.
	 */
	public final void applyDarkTheme() {
		rootLayout.setBackgroundColor4(-16777216);
		rootCard.setBackgroundColor4(-16777216);
		digitRow.setBackgroundColor4(-16777216);
		hourCard.setBackgroundColor4(-12566464);
		hourText.setBackgroundColor4(-12566464);
		hourText.setTextColor2(-1);
		minuteCard.setBackgroundColor4(-12566464);
		minuteText.setBackgroundColor4(-12566464);
		minuteText.setTextColor2(-1);
		secondCard.setBackgroundColor4(-12566464);
		secondText.setBackgroundColor4(-12566464);
		secondText.setTextColor2(-1);
	}

	/**
	 * Applies the same components as applyDarkTheme, using the light page and card value that
	 * onInit sets.
	 */
	public final void applyLightTheme() {
		rootLayout.setBackgroundColor4(-1);
		rootCard.setBackgroundColor4(-1);
		digitRow.setBackgroundColor4(-1);
		hourCard.setBackgroundColor4(-2697514);
		hourText.setBackgroundColor4(-2697514);
		hourText.setTextColor2(-16777216);
		minuteCard.setBackgroundColor4(-2697514);
		minuteText.setBackgroundColor4(-2697514);
		minuteText.setTextColor2(-16777216);
		secondCard.setBackgroundColor4(-2697514);
		secondText.setBackgroundColor4(-2697514);
		secondText.setTextColor2(-16777216);
	}

	/**
	 * Each field comes from its own DateUtils.format call with a two-digit pattern, so 21:05:03
	 * shows as 21, 05 and 03.
	 */
	public final void updateTimeText() {
		hourText.setText2(DateUtils.format("HH"));
		minuteText.setText2(DateUtils.format("mm"));
		secondText.setText2(DateUtils.format("ss"));
	}
}
