/*
 * Builds a QR code or a Code 128 barcode bitmap from typed text, shows it in a preview card and
 * can save it as a PNG under a folder in SplashPage.toolboxDir. onInit creates and nests every
 * view. onEnter wires the click and seek-bar listeners, sets black-on-white defaults, creates the
 * output folder, sets the 100 to 1200 size range and applies the SplashPage theme colours. onEnter
 * dereferences the views onInit creates, so onInit has to run first. The generate methods, the two
 * colour pickers and the save method share the input text, foregroundColor, backgroundColor, the
 * seek-bar value and the last built qrBitmap.
 */
package com.alrovan.ui;

import android.graphics.Bitmap;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.BitmapSaver;
import app.ui.list.ImageFormats;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.CardContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.ColorUtils;
import app.ui.list.FileUtils;
import app.ui.list.DateUtils;
import app.util.base.FileStreamUtils;
import app.util.text.StringHelper;
import app.navigation.pager.BottomDialogWrapper;
/**
 * The whole view tree is held in public fields, which is how the listeners, generate methods and
 * apply* methods reach the views that onInit built.
 */
public class 二维码生成 extends BaseActivity {
   public AbsoluteContainer rootLayout;
   public LinearContainer mainPanel;
   public LinearContainer headerRow;
   public LinearContainer backIconBox;
   public ImageDisplayView backButton;
   public LinearContainer titleBox;
   public TextComponent titleText;
   public LinearContainer titleSpacer;
   public LinearContainer formPanel;
   public LinearContainer inputPanel;
   public LinearContainer inputField;
   public ScrollContainer optionsSwitch;
   public LinearContainer resultPanel;
   public LinearContainer imageBox;
   public CardContainer qrFrame;
   public LinearContainer qrHolder;
   public ImageDisplayView qrImage;
   public LinearContainer previewPanel;
   public LinearContainer resultGroup;
   public CardContainer rotateIcon;
   public LinearContainer saveRow;
   public TextComponent saveText;
   public LinearContainer colorRow;
   public LinearContainer colorSpacer;
   public CardContainer foregroundBox;
   public LinearContainer foregroundRow;
   public LinearContainer foregroundSwatch;
   public TextComponent foregroundText;
   public LinearContainer backgroundColorBox;
   public CardContainer backgroundBox;
   public LinearContainer backgroundRow;
   public LinearContainer backgroundSwatch;
   public TextComponent backgroundText;
   public LinearContainer logoBox;
   public CardContainer logoIconBox;
   public LinearContainer logoRow;
   public LinearContainer logoSwatch;
   public TextComponent logoText;
   public LinearContainer sizeRow;
   public CardContainer sizeSlider;
   public LinearContainer sizeBox;
   public TextComponent sizeLabel;
   public RubberSeekBarView sizeSeekBar;
   public LinearContainer qrButtonRow;
   public LinearContainer qrButtonSpacer;
   public LinearContainer generateQrButton;
   public TextComponent generateQrText;
   public LinearContainer barcodeButtonRow;
   public LinearContainer generateBarcodeButton;
   public TextComponent generateBarcodeText;
   /**
    * Holds the last bitmap from either generate method, QR or barcode alike, so saveQrImage writes
    * whichever was built most recently; it stays null until a generate call gets past its input
    * checks.
    */
   public Bitmap qrBitmap;
   public InputDialog inputForm;
   /**
    * Both colours start at 0 here and get their working defaults only in onEnter; each generate
    * call passes them as they are to the bitmap builder, and the pickers overwrite them on
    * confirm.
    */
   public int foregroundColor = 0;
   public int backgroundColor = 0;
   
   @Override
   public void onInit() {
      // The form object is created before the layout, but its root view is attached to inputField
      // only later, in onEnter, followed by onLayoutAdded.
      inputForm = new InputDialog(this);
      
      // rootLayout is assigned and installed as the page layout in one expression; every other
      // view is added somewhere below it.
      setLayout(rootLayout = new AbsoluteContainer(this));
      
      // 根容器
      mainPanel = new LinearContainer(this);
      
      // 标题栏
      headerRow = new LinearContainer(this);
      backIconBox = new LinearContainer(this);
      backButton = new ImageDisplayView(this);
      titleBox = new LinearContainer(this);
      titleText = new TextComponent(this);
      titleSpacer = new LinearContainer(this);
      
      // 表单区域
      formPanel = new LinearContainer(this);
      inputPanel = new LinearContainer(this);
      inputField = new LinearContainer(this);
      optionsSwitch = new ScrollContainer(this);
      
      resultPanel = new LinearContainer(this);
      imageBox = new LinearContainer(this);
      qrFrame = new CardContainer(this);
      qrHolder = new LinearContainer(this);
      qrImage = new ImageDisplayView(this);
      
      // 操作面板
      previewPanel = new LinearContainer(this);
      resultGroup = new LinearContainer(this);
      rotateIcon = new CardContainer(this);
      saveRow = new LinearContainer(this);
      saveText = new TextComponent(this);
      colorRow = new LinearContainer(this);
      colorSpacer = new LinearContainer(this);
      foregroundBox = new CardContainer(this);
      foregroundRow = new LinearContainer(this);
      foregroundSwatch = new LinearContainer(this);
      foregroundText = new TextComponent(this);
      backgroundColorBox = new LinearContainer(this);
      backgroundBox = new CardContainer(this);
      backgroundRow = new LinearContainer(this);
      backgroundSwatch = new LinearContainer(this);
      backgroundText = new TextComponent(this);
      logoBox = new LinearContainer(this);
      logoIconBox = new CardContainer(this);
      logoRow = new LinearContainer(this);
      logoSwatch = new LinearContainer(this);
      logoText = new TextComponent(this);
      sizeRow = new LinearContainer(this);
      sizeSlider = new CardContainer(this);
      sizeBox = new LinearContainer(this);
      sizeLabel = new TextComponent(this);
      sizeSeekBar = new RubberSeekBarView(this);
      qrButtonRow = new LinearContainer(this);
      qrButtonSpacer = new LinearContainer(this);
      generateQrButton = new LinearContainer(this);
      generateQrText = new TextComponent(this);
      barcodeButtonRow = new LinearContainer(this);
      generateBarcodeButton = new LinearContainer(this);
      generateBarcodeText = new TextComponent(this);
      
      // ========== 根容器布局 ==========
      rootLayout.setWidth(-1);
      rootLayout.setHeight(-1);
      rootLayout.addComponent(mainPanel);
      mainPanel.setWidth(-1);
      mainPanel.setHeight(-1);
      // mainPanel is pinned at offset 0,0 inside the absolute container, so the vertical column
      // starts at the top-left corner.
      rootLayout.setAbsoluteX(mainPanel, 0.0);
      rootLayout.setAbsoluteY(mainPanel, 0.0);
      mainPanel.setContentGravity(0);
      mainPanel.setVertical(true);      // 垂直排版
      
      // 标题栏
      mainPanel.addComponent(headerRow);
      headerRow.setWidth(-1);
      headerRow.setHeightDp(55);
      headerRow.setElevation(53);
      headerRow.addComponent(backIconBox);
      backIconBox.setWidthDp(55);
      backIconBox.setHeight(-1);
      backIconBox.setContentGravity(17);
      backIconBox.addComponent(backButton);
      backButton.setWidth(0);
      backButton.setWidthDp(23);
      backButton.setHeightDp(23);
      backButton.setImageResId(R.drawable.ic_back);
      
      headerRow.addComponent(titleBox);
      titleBox.setWidth(-1);
      titleBox.setHeight(-1);
      titleBox.setContentGravity(16);
      // With weight 1.0, titleBox takes the header width left over after the two fixed 55dp boxes
      // on either side.
      headerRow.setChildWeight(titleBox, 1.0);
      titleBox.addComponent(titleText);
      titleText.setWidth(-1);
      titleText.setText2("二维码生成");
      titleText.setItalic(true);
      titleText.setTextSize2(18);
      
      headerRow.addComponent(titleSpacer);
      // titleSpacer repeats backIconBox's 55dp width, so the boxes on either side of titleBox are
      // the same width.
      titleSpacer.setWidthDp(55);
      titleSpacer.setHeight(-1);
      
      // 表单区域
      mainPanel.addComponent(formPanel);
      formPanel.setWidth(-1);
      formPanel.setHeight(-1);
      mainPanel.setChildWeight(formPanel, 1.0);   // 占满剩余空间
      formPanel.setVertical(true);
      
      // 输入面板
      formPanel.addComponent(inputPanel);
      inputPanel.setWidth(-1);
      inputPanel.setHeightDp(100);
      inputPanel.setVertical(true);
      inputPanel.setContentGravity(17);
      inputPanel.setHeight(-2);       // 自适应内容
      inputPanel.addComponent(inputField);
      inputPanel.setChildMarginTop(inputField, 10);
      inputPanel.setChildMarginLeft(inputField, 10);
      inputField.setWidth(-1);
      inputField.setHeight(-2);
      inputField.setContentGravity(17);
      
      // 滚动区域
      formPanel.addComponent(optionsSwitch);
      optionsSwitch.setWidth(-1);
      optionsSwitch.setHeight(-1);
      optionsSwitch.setViewportFilled(true);
      
      // 结果面板（二维码图片）
      optionsSwitch.addComponent(resultPanel);
      resultPanel.setWidth(-1);
      resultPanel.setHeight(-1);
      resultPanel.setVertical(true);
      resultPanel.addComponent(imageBox);
      imageBox.setWidth(-1);
      // The preview area is fixed at 400dp high, whatever size is chosen for the bitmap itself.
      imageBox.setHeightDp(400);
      imageBox.addComponent(qrFrame);
      qrFrame.setWidth(-1);
      qrFrame.setHeight(-1);
      qrFrame.setCornerRadius(25);
      qrFrame.setCardElevation2(0);
      imageBox.setChildMarginRight(qrFrame, 20);
      qrFrame.addComponent(qrHolder);
      qrHolder.setWidth(-1);
      qrHolder.setHeight(-1);
      qrHolder.setContentGravity(17);
      qrHolder.addComponent(qrImage);
      qrImage.setWidth(-1);
      qrImage.setHeight(-1);
      
      // 操作面板
      resultPanel.addComponent(previewPanel);
      previewPanel.setWidth(-1);
      previewPanel.setHeight(-1);
      // previewPanel takes the space in resultPanel that the 400dp imageBox leaves over.
      resultPanel.setChildWeight(previewPanel, 1.0);
      previewPanel.setVertical(true);
      
      // 保存按钮所在行，生成后才显示
      previewPanel.addComponent(resultGroup);
      resultGroup.setWidth(-1);
      resultGroup.setHeightDp(45);
      resultGroup.setContentGravity(17);
      // Both generate methods undo this with setVisibility(0) once a bitmap is shown, so the save
      // row is reachable only after something has been generated.
      resultGroup.setVisible(false);
      resultGroup.addComponent(rotateIcon);
      rotateIcon.setWidthDp(70);
      rotateIcon.setHeightDp(35);
      rotateIcon.setCornerRadius(360);
      rotateIcon.setCardElevation2(0);
      rotateIcon.setWidth(-2);
      rotateIcon.addComponent(saveRow);
      saveRow.setWidth(-1);
      saveRow.setHeight(-1);
      saveRow.setContentGravity(17);
      saveRow.addComponent(saveText);
      saveText.setWidth(-1);
      saveRow.setChildGravity(saveText, 17);
      saveText.setText2("保存二维码");
      saveRow.setChildMarginLeft(saveText, 10);
      saveRow.setChildMarginTop(saveText, 10);
      
      previewPanel.addComponent(colorRow);
      colorRow.setWidth(-1);
      colorRow.setHeightDp(45);
      colorRow.setContentGravity(17);
      previewPanel.setChildMarginBottom(colorRow, 20);
      colorRow.addComponent(colorSpacer);
      colorSpacer.setWidth(-1);
      colorSpacer.setHeight(-1);
      colorRow.setChildWeight(colorSpacer, 1.0);
      colorSpacer.setContentGravity(17);
      colorSpacer.addComponent(foregroundBox);
      foregroundBox.setWidthDp(70);
      foregroundBox.setHeightDp(35);
      foregroundBox.setCornerRadius(360);
      foregroundBox.setCardElevation2(0);
      foregroundBox.setWidth(-2);
      foregroundBox.addComponent(foregroundRow);
      foregroundRow.setWidth(-1);
      foregroundRow.setHeight(-1);
      foregroundRow.setContentGravity(16);
      foregroundRow.addComponent(foregroundSwatch);
      foregroundSwatch.setWidth(25);
      foregroundSwatch.setWidthDp(25);
      foregroundSwatch.setHeightDp(25);
      foregroundRow.setChildMarginLeft(foregroundSwatch, 5);
      // This starting colour for the swatch is replaced in onEnter for the foreground and
      // background swatches; logoSwatch is not repainted there and keeps it.
      foregroundSwatch.setBackgroundColor4(-1275511);   // 默认颜色
      foregroundRow.addComponent(foregroundText);
      foregroundRow.setChildMarginTop(foregroundText, 10);
      foregroundRow.setChildMarginLeft(foregroundText, 5);
      foregroundText.setText2("前景色");
      colorRow.addComponent(backgroundColorBox);
      backgroundColorBox.setWidth(-1);
      backgroundColorBox.setHeight(-1);
      // colorRow gives its three boxes weight 1.0 each, so the foreground, background and logo
      // boxes share the row width equally.
      colorRow.setChildWeight(backgroundColorBox, 1.0);
      backgroundColorBox.setContentGravity(17);
      backgroundColorBox.addComponent(backgroundBox);
      backgroundBox.setWidthDp(70);
      backgroundBox.setHeightDp(35);
      backgroundBox.setCornerRadius(360);
      backgroundBox.setCardElevation2(0);
      backgroundBox.setWidth(-2);
      backgroundBox.addComponent(backgroundRow);
      backgroundRow.setWidth(-1);
      backgroundRow.setHeight(-1);
      backgroundRow.setContentGravity(16);
      backgroundRow.addComponent(backgroundSwatch);
      backgroundSwatch.setWidth(25);
      backgroundSwatch.setWidthDp(25);
      backgroundSwatch.setHeightDp(25);
      backgroundRow.setChildMarginLeft(backgroundSwatch, 5);
      backgroundSwatch.setBackgroundColor4(-1275511);
      backgroundRow.addComponent(backgroundText);
      backgroundRow.setChildMarginTop(backgroundText, 10);
      backgroundRow.setChildMarginLeft(backgroundText, 5);
      backgroundText.setText2("背景色");
      colorRow.addComponent(logoBox);
      logoBox.setWidth(-1);
      logoBox.setHeight(-1);
      colorRow.setChildWeight(logoBox, 1.0);
      logoBox.setContentGravity(17);
      logoBox.setVisible(false);          // 初始不可见
      logoBox.addComponent(logoIconBox);
      logoIconBox.setWidthDp(70);
      logoIconBox.setHeightDp(35);
      logoIconBox.setCornerRadius(360);
      logoIconBox.setCardElevation2(0);
      logoIconBox.setWidth(-2);
      logoIconBox.addComponent(logoRow);
      logoRow.setWidth(-1);
      logoRow.setHeight(-1);
      logoRow.setContentGravity(16);
      logoRow.addComponent(logoSwatch);
      logoSwatch.setWidth(25);
      logoSwatch.setWidthDp(25);
      logoSwatch.setHeightDp(25);
      logoRow.setChildMarginLeft(logoSwatch, 5);
      logoSwatch.setBackgroundColor4(-1275511);
      logoRow.addComponent(logoText);
      logoRow.setChildMarginTop(logoText, 10);
      logoRow.setChildMarginLeft(logoText, 5);
      logoText.setText2("logo");
      
      previewPanel.addComponent(sizeRow);
      sizeRow.setWidth(-1);
      sizeRow.setHeightDp(90);
      sizeRow.setContentGravity(80);
      sizeRow.setHeight(-2);
      sizeRow.addComponent(sizeSlider);
      sizeSlider.setWidth(-1);
      sizeSlider.setHeight(-2);
      sizeSlider.setCornerRadius(25);
      sizeSlider.setCardElevation2(0);
      sizeRow.setChildMarginLeft(sizeSlider, 10);
      sizeRow.setChildMarginEnd(sizeSlider, 5);
      sizeRow.setChildMarginRight(sizeSlider, 10);
      sizeSlider.addComponent(sizeBox);
      sizeBox.setWidth(-1);
      sizeBox.setHeight(-1);
      sizeBox.setVertical(true);
      sizeBox.addComponent(sizeLabel);
      sizeLabel.setText2("二维码尺寸");
      sizeLabel.setWidth(-1);
      sizeBox.setChildMarginLeft(sizeLabel, 10);
      sizeBox.setChildMarginBottom(sizeLabel, 10);
      sizeLabel.setItalic(true);
      // The seek bar's range and starting value are set in onEnter, not here.
      sizeBox.addComponent(sizeSeekBar);
      sizeSeekBar.setWidth(-1);
      sizeBox.setChildMarginLeft(sizeSeekBar, 5);
      sizeBox.setChildMarginTop(sizeSeekBar, 5);
      sizeBox.setChildMarginBottom(sizeSeekBar, 10);
      sizeBox.setChildMarginEnd(sizeSeekBar, 10);
      
      previewPanel.addComponent(qrButtonRow);
      qrButtonRow.setWidth(-1);
      qrButtonRow.setHeightDp(45);
      qrButtonRow.setContentGravity(17);
      qrButtonRow.addComponent(qrButtonSpacer);
      qrButtonSpacer.setWidth(-1);
      qrButtonSpacer.setHeightDp(45);
      qrButtonSpacer.setContentGravity(17);
      qrButtonRow.setChildWeight(qrButtonSpacer, 1.0);
      qrButtonSpacer.addComponent(generateQrButton);
      generateQrButton.setWidth(-1);
      generateQrButton.setHeightDp(45);
      generateQrButton.setContentGravity(17);
      qrButtonSpacer.setChildMarginRight(generateQrButton, 10);
      generateQrButton.addComponent(generateQrText);
      generateQrText.setText2("生成二维码");
      generateQrText.setItalic(true);
      
      qrButtonRow.addComponent(barcodeButtonRow);
      barcodeButtonRow.setWidth(-1);
      barcodeButtonRow.setHeightDp(45);
      barcodeButtonRow.setContentGravity(17);
      // Both generate buttons sit in qrButtonRow with weight 1.0 each, so they share the row width
      // equally.
      qrButtonRow.setChildWeight(barcodeButtonRow, 1.0);
      barcodeButtonRow.addComponent(generateBarcodeButton);
      generateBarcodeButton.setWidth(-1);
      generateBarcodeButton.setHeightDp(45);
      generateBarcodeButton.setContentGravity(17);
      barcodeButtonRow.setChildMarginRight(generateBarcodeButton, 10);
      generateBarcodeButton.addComponent(generateBarcodeText);
      generateBarcodeText.setText2("生成条形码");
      generateBarcodeText.setItalic(true);
   }
   
   @Override
   public void onEnter() {
      //Activity页面上显示的时候
      ActivityNavigator.applyPageStyle(this, SplashPage.counter1);
      ActivityNavigator.applyPageFlag(this, SplashPage.firstRunDone);
      ActivityNavigator.setTransparentStatus(this, false);
      ActivityNavigator.setBrightnessMode(this, 1);
      // Each control gets its handler here rather than in onInit, so none of them reacts until
      // onEnter has run.
      generateQrButton.setClickable(true);
      generateQrButton.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            generateQrCode();
         }
      });
      generateBarcodeButton.setClickable(true);
      generateBarcodeButton.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            generateBarcode();
         }
      });
      saveRow.setClickable(true);
      saveRow.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            saveQrImage();
         }
      });
   
      foregroundRow.setClickable(true);
      foregroundRow.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            pickForegroundColor();
         }
      });
      
      backgroundRow.setClickable(true);
      backgroundRow.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            pickBackgroundColor();
         }
      });
      // Every value change of the seek bar is routed to onSizeProgressChanged along with its
      // fromUser flag.
      sizeSeekBar.setValueChangedCallback(new RubberSeekBarView.SeekBarValueChangedCallback() {
         @Override
         public void dispatch(int progress, boolean fromUser) {
            onSizeProgressChanged(progress, fromUser);
         }
      });
      // On backButton a long press only shows a toast, and a plain tap closes the page.
      backButton.setLongClickable(true);
      backButton.setLongClickListener(new ViewComponent.LongClickListener() {
         @Override
         public void dispatch() {
            onBackButtonClick();
         }
      });
      backButton.setClickable(true);
      backButton.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            closeScreen();
         }
      });
      
      
      
      backButton.setLongClickable(true);
      backButton.setLongClickListener(new ViewComponent.LongClickListener() {
         @Override
         public void dispatch() {
            onBackButtonClick();
         }
      });
      backButton.setClickable(true);
      backButton.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            closeScreen();
         }
      });
      // Opaque black on opaque white, as ARGB ints. These lines run on each onEnter call, so each
      // call restores these defaults.
      foregroundColor = 0xff000000;
      backgroundColor = 0xffffffff;
      // The form's root view is attached first and onLayoutAdded is called afterwards, so the form
      // is notified once its view is inside inputField.
      inputField.addChildView(inputForm.getRootLayout());
      inputForm.onLayoutAdded();
      // The same prompt text goes to the form's label and to its input hint.
      inputForm.hintLabel.setText2("请输入内容");
      inputForm.inputField.setHint2("请输入内容");
      // The output folder is created only when missing; saveQrImage writes into this same path and
      // does not create it itself.
      if (!FileUtils.exists(SplashPage.toolboxDir + "/二维码生成/")) {
         FileUtils.mkdirs(SplashPage.toolboxDir + "/二维码生成/");
      }
      // 设置颜色背景
      RoundedBackgrounds.setRoundedColorBackground(foregroundSwatch, foregroundColor, 360.0, 360.0, 360.0, 360.0);
      RoundedBackgrounds.setRoundedColorBackground(backgroundSwatch, backgroundColor, 360.0, 360.0, 360.0, 360.0);
      // The maximum and minimum are set before the current value, so 600 lands inside 100..1200
      // when it is set; this value later becomes both sides of the bitmap.
      sizeSeekBar.setMax2(1200);
      sizeSeekBar.setMin2(100);
      sizeSeekBar.setCurrentValue2(600);
      // Each apply method gets one SplashPage theme value: counter3 goes to the panels, counter4
      // to the main areas, counter5 to the small labels, counter1 to the header and buttons, and
      // counter2 to the icon and titles.
      applyPanelColor(SplashPage.counter3);
      applyMainColor(SplashPage.counter4);
      applyTextColor(SplashPage.counter5);
      applyPreviewColor(SplashPage.counter1);
      applyIconColor(SplashPage.counter2);
   }
   
   /**
    * Builds a square QR bitmap from the current input, colours and size, shows it and reveals the
    * save row.
    */
   private void generateQrCode() {
      // Empty input stops with a toast, and qrBitmap, the preview and the save row are left as
      // they were.
      if ((StringHelper.isEmptyOrNull(inputForm.inputField.getText2()) || StringHelper.equalsSafe(inputForm.inputField.getText2(), ""))) {
         ToastUtil.showToast(this, "请输入内容！");
      } else {
         // The seek-bar value is passed as both width and height, so a value of 600 asks for a
         // 600×600 bitmap in the current foreground and background colours.
         qrBitmap = QrCodeBitmap.createQrBitmap(inputForm.inputField.getText2(), sizeSeekBar.getCurrentValue2(), sizeSeekBar.getCurrentValue2(), foregroundColor, backgroundColor);
         qrImage.setImageBitmap2(qrBitmap);
         // The save row, hidden since onInit, is shown once a bitmap is on screen.
         resultGroup.setVisibility(0);
      }
   }
   
   /**
    * Barcode variant of generateQrCode: same empty check and same output fields, plus a character
    * check before building.
    */
   private void generateBarcode() {
      if ((StringHelper.isEmptyOrNull(inputForm.inputField.getText2()) || StringHelper.equalsSafe(inputForm.inputField.getText2(), ""))) {
         ToastUtil.showToast(this, "请输入内容！");
      } else {
         // Only ASCII letters and digits pass, at least one of them: "ABC123" is accepted, while
         // "AB 12" fails on the space and any Chinese character fails as well.
         if (StringHelper.matchesPattern(inputForm.inputField.getText2(), "^[a-zA-Z0-9]+$")) {
            // The barcode overwrites the same qrBitmap field the QR path uses, and it gets the
            // same square size from the seek bar.
            qrBitmap = Code128Bitmap.createCode128Bitmap(inputForm.inputField.getText2(), sizeSeekBar.getCurrentValue2(), sizeSeekBar.getCurrentValue2(), foregroundColor, backgroundColor);
            qrImage.setImageBitmap2(qrBitmap);
            resultGroup.setVisibility(0);
         } else {
            // Rejected text leaves the previous bitmap and preview untouched and only shows a
            // message dialog.
            ActivityNavigator.showMessageDialog(this, "生成条形码文本里面不能存在中文或者特殊符号，和标点符号或者空格！", false);
         }
      }
   }
   
   /**
    * Writes qrBitmap as a PNG into the folder created in onEnter, then reports the outcome with a
    * toast.
    */
   private void saveQrImage() {
      // The file name is IMG_ plus DateUtils.currentTimestamp() plus .png, so the path depends
      // only on that timestamp and two saves that get the same timestamp value target the same
      // path.
      boolean saved = BitmapSaver.saveBitmap(qrBitmap, ImageFormats.PNG, 1, FileStreamUtils.openForWrite(SplashPage.toolboxDir + "/二维码生成/IMG_" + DateUtils.currentTimestamp() + ".png"));
      // On success the toast gives the folder path; on failure, a different toast asks the user to
      // retry.
      if (saved) {
         ToastUtil.showToast(this, "保存成功，我图片放在：" + SplashPage.toolboxDir + "/二维码生成/这个文件夹里面");
         return;
      }
      ToastUtil.showToast(this, "保存失败！！！请重试！！");
   }
   
   /**
    * Opens a bottom dialog seeded with the current foreground colour and commits the pick only
    * when it is confirmed.
    */
   private void pickForegroundColor() {
      final BottomDialogWrapper dialog = new BottomDialogWrapper();
      final ConfirmDialogView panel = new ConfirmDialogView(this);
      dialog.setCustomView2(panel);
      // The button outlines use counter4, the same theme value applyMainColor receives, and the
      // dialog background uses counter3 as a hex string.
      RoundedBackgrounds.setStrokeBackground(panel.cancelWrap, 3, SplashPage.counter4, 25.0);
      RoundedBackgrounds.setStrokeBackground(panel.confirmWrap, 3, SplashPage.counter4, 25.0);
      // Seeding the picker with foregroundColor makes the dialog open on the colour currently in
      // use.
      panel.contentView.setSelectedColor(foregroundColor);
      dialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.counter3, true, true));
      // The dialog is set not cancelable, which leaves its cancel and confirm buttons as the ways
      // to close it.
      dialog.setCancelable2(false);
      dialog.show5();
      panel.cancelWrap.setClickable(true);
      panel.cancelWrap.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            // Cancel only dismisses, so foregroundColor and the swatch keep their old values.
            dialog.dismiss2();
         }
      });
      panel.confirmWrap.setClickable(true);
      panel.confirmWrap.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            // The swatch is repainted and the field updated from the same selection. The bitmap
            // already on screen is not redrawn; the new colour applies on the next generate call.
            RoundedBackgrounds.setRoundedColorBackground(foregroundSwatch, panel.contentView.getSelectedColor(), 360.0, 360.0, 360.0, 360.0);
            foregroundColor = panel.contentView.getSelectedColor();
            dialog.dismiss2();
         }
      });
   }
   
   
   
   /**
    * Same flow as pickForegroundColor, but reads and writes backgroundColor and backgroundSwatch.
    */
   private void pickBackgroundColor() {
      final BottomDialogWrapper dialog = new BottomDialogWrapper();
      final ConfirmDialogView panel = new ConfirmDialogView(this);
      dialog.setCustomView2(panel);
      RoundedBackgrounds.setStrokeBackground(panel.cancelWrap, 3, SplashPage.counter4, 25.0);
      RoundedBackgrounds.setStrokeBackground(panel.confirmWrap, 3, SplashPage.counter4, 25.0);
      panel.contentView.setSelectedColor(backgroundColor);
      dialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.counter3, true, true));
      dialog.setCancelable2(false);
      dialog.show5();
      panel.cancelWrap.setClickable(true);
      panel.cancelWrap.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            dialog.dismiss2();
         }
      });
      panel.confirmWrap.setClickable(true);
      panel.confirmWrap.setClickListener(new ViewComponent.ClickListener() {
         @Override
         public void dispatch() {
            RoundedBackgrounds.setRoundedColorBackground(backgroundSwatch, panel.contentView.getSelectedColor(), 360.0, 360.0, 360.0, 360.0);
            // The new background takes effect on the next generate call; the current preview is
            // not rebuilt.
            backgroundColor = panel.contentView.getSelectedColor();
            dialog.dismiss2();
         }
      });
   }
   
   
   
   /**
    * Generate calls read the size from the seek bar's current value, and this handler keeps that
    * value in step with drags.
    */
   private void onSizeProgressChanged(int progress, boolean fromUser) {
      if (fromUser) {
         // Only user-driven changes are written back; a callback with fromUser false leaves the
         // value alone.
         sizeSeekBar.setCurrentValue2(progress);
      }
   }
   
   /**
    * These apply* methods push a theme colour onto a fixed set of views; onEnter calls each one
    * once with its SplashPage value.
    */
   public final void applyPanelColor(int color) {
      inputPanel.setBackgroundColor4(color);
      imageBox.setBackgroundColor4(color);
      resultPanel.setBackgroundColor4(color);
      qrHolder.setBackgroundColor4(color);
   }
   
   /**
    * Receives counter4 in onEnter, the same value the colour dialogs use for their button
    * outlines, so the rows and those outlines share one colour.
    */
   public final void applyMainColor(int color) {
      mainPanel.setBackgroundColor4(color);
      foregroundRow.setBackgroundColor4(color);
      backgroundRow.setBackgroundColor4(color);
      logoRow.setBackgroundColor4(color);
      saveRow.setBackgroundColor4(color);
      sizeBox.setBackgroundColor4(color);
   }
   
   /**
    * Applies the label colour to the four small captions; sizeLabel and the button texts are
    * coloured by applyPreviewColor and applyIconColor instead.
    */
   public final void applyTextColor(int color) {
      saveText.setTextColor2(color);
      foregroundText.setTextColor2(color);
      logoText.setTextColor2(color);
      backgroundText.setTextColor2(color);
   }
   
   /**
    * One colour covers the header, size label, both generate buttons and both seek-bar tracks; the
    * buttons get 25-radius rounded backgrounds instead of a flat fill.
    */
   public final void applyPreviewColor(int color) {
      headerRow.setBackgroundColor4(color);
      sizeLabel.setTextColor2(color);
      RoundedBackgrounds.setRoundedColorBackground(generateQrButton, color, 25.0, 25.0, 25.0, 25.0);
      RoundedBackgrounds.setRoundedColorBackground(generateBarcodeButton, color, 25.0, 25.0, 25.0, 25.0);
      sizeSeekBar.setHighlightTrackColor2(color);
      sizeSeekBar.setNormalTrackColor2(color);
   }
   
   /**
    * Tinting reads backButton's current drawable, which onInit set from R.drawable.ic_back, so
    * this has to run after onInit.
    */
   public final void applyIconColor(int color) {
      ImageLoader.setTint(this.backButton.getImageDrawable(), color);
      titleText.setTextColor2(color);
      generateBarcodeText.setTextColor2(color);
      generateQrText.setTextColor2(color);
   }
   
   /**
    * Bound to the back button's long press, not its tap; it only shows a toast and leaves the page
    * open.
    */
   private void onBackButtonClick() {
      ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
   }
   
   /**
    * Bound to the back button's tap; finish() closes this page.
    */
   private void closeScreen() {
      finish();
   }
}
