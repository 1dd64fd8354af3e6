/*
 * Shows a fixed user-agreement screen: a title bar with a back icon and a caption, above a
 * scrolling block of agreement text. onInit builds the whole component tree once and keeps each
 * node in a field. onEnter then colors those nodes, wires the back icon and fills in the text, so
 * it depends on onInit having run first. Colors come from static fields of SplashPage when a data
 * file exists under the app's external files directory, and from literal values otherwise. The
 * four public setters are the only code here that pushes a color into a component, and a click on
 * the back icon finishes the activity.
 */
package com.alrovan.ui;

import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.AppPathUtils;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.FileUtils;
/**
 * Each field holds one node of the layout and stays null until onInit assigns it, so neither
 * onEnter nor any setter may run before onInit.
 */
public class UserAgreementActivity extends BaseActivity {

    public AbsoluteContainer layout;
    public LinearContainer contentPanel;
    public LinearContainer titleBar;
    public LinearContainer iconHolder;
    public ImageDisplayView backButton;
    public LinearContainer titleRow;
    public TextComponent titleLabel;
    public LinearContainer titleSpacer;
    public LinearContainer bottomPanel;
    public ScrollContainer scrollView;
    public LinearContainer scrollContent;
    public TextComponent agreementText;
    
    @Override
    public void onInit() {
        // The absolute container is both the activity's root layout and a kept field; contentPanel
        // is then pinned at its origin so the rest of the tree hangs from that one panel.
        setLayout(layout = new AbsoluteContainer(this));
        contentPanel = new LinearContainer(this);
        titleBar = new LinearContainer(this);
        iconHolder = new LinearContainer(this);
        backButton = new ImageDisplayView(this);
        titleRow = new LinearContainer(this);
        titleLabel = new TextComponent(this);
        titleSpacer = new LinearContainer(this);
        bottomPanel = new LinearContainer(this);
        scrollView = new ScrollContainer(this);
        scrollContent = new LinearContainer(this);
        agreementText = new TextComponent(this);
        
        layout.setWidth(-1);
        layout.setHeight(-1);
        layout.addComponent(contentPanel);
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        layout.setAbsoluteX(contentPanel, 0.0D);
        layout.setAbsoluteY(contentPanel, 0.0D);
        contentPanel.setContentGravity(0);
        // contentPanel stacks its children vertically: the fixed 55dp title bar first, then
        // bottomPanel, which takes all remaining height through its weight of 1.
        contentPanel.setVertical(true);
        contentPanel.addComponent(titleBar);
        titleBar.setWidth(-1);
        titleBar.setHeightDp(55);
        titleBar.setElevation(23);
        // The icon holder and the spacer each take 55dp, so the title row, weighted 1, gets what
        // is left; a 360dp-wide bar, for example, leaves 360 - 55 - 55 = 250dp for the title.
        titleBar.addComponent(iconHolder);
        iconHolder.setWidthDp(55);
        iconHolder.setHeight(-1);
        iconHolder.setContentGravity(17);
        iconHolder.addComponent(backButton);
        backButton.setWidth(0);
        backButton.setWidthDp(23);
        backButton.setHeightDp(23);
        // This drawable is the one setTitleColor later tints, so the image has to be set before
        // any color is applied.
        backButton.setImageResId(R.drawable.ic_back);
        titleBar.addComponent(titleRow);
        titleRow.setWidth(-1);
        titleRow.setHeight(-1);
        titleRow.setContentGravity(16);
        titleBar.setChildWeight(titleRow, 1.0D);
        titleRow.addComponent(titleLabel);
        titleLabel.setWidth(-1);
        // The caption is fixed in code and is not changed anywhere else in this class; only its
        // color is set later.
        titleLabel.setText2("用户协议");
        titleLabel.setItalic(true);
        titleLabel.setTextSize2(18);
        titleBar.addComponent(titleSpacer);
        titleSpacer.setWidthDp(55);
        titleSpacer.setHeight(-1);
        contentPanel.addComponent(bottomPanel);
        bottomPanel.setWidth(-1);
        bottomPanel.setHeight(-1);
        contentPanel.setChildWeight(bottomPanel, 1.0D);
        bottomPanel.setVertical(true);
        // The agreement text sits in scrollContent inside the scroll container, so long text
        // scrolls within bottomPanel under the title bar.
        bottomPanel.addComponent(scrollView);
        scrollView.setWidth(-1);
        scrollView.setHeight(-1);
        scrollView.addComponent(scrollContent);
        scrollContent.setWidth(-1);
        scrollContent.setHeight(-1);
        scrollContent.addComponent(agreementText);
        agreementText.setWidth(-1);
        scrollContent.setChildSpacing(agreementText, 20);
        agreementText.setAutoLinkMode(1);
        // The text starts out with nothing to show; onEnter assigns the full agreement every time
        // it runs.
        agreementText.setText2("");
        agreementText.setItalic(true);
    }
    
    @Override
    public void onEnter() {
        // The configured theme colors are used only when the data file is present
        if (FileUtils.fileExists(AppPathUtils.externalFilesPath(this, "") + "/data/权限.data")) {
            // Every color in this branch comes from SplashPage. The title bar and the status bar
            // share counter1, so they look the same.
            ActivityNavigator.setStatusColor(this, SplashPage.counter1);
            ActivityNavigator.setStatusDark(this, SplashPage.statusBarDark);
            ActivityNavigator.setTransparent(this, false);
            
            ActivityNavigator.setAnimation(this, 1);
            setContentBackground(SplashPage.counter3);
            setAgreementTextColor(SplashPage.counter5);
            setTitleBarBackground(SplashPage.counter1);
            setTitleColor(SplashPage.counter2);
            
        } else {
            // The fallback uses literal colors, and the status bar again shares its color with the
            // title bar through the repeated value. Here the status-bar dark flag is always true,
            // while the other branch reads it from SplashPage.
            ActivityNavigator.setStatusColor(this, -1023342);
            ActivityNavigator.setStatusDark(this, true);
            ActivityNavigator.setTransparent(this, false);
            
            ActivityNavigator.setAnimation(this, 1);
            setContentBackground(-1);
            setAgreementTextColor(-12961222);
            setTitleBarBackground(-1023342);
            setTitleColor(-1);
            
        }
        
        // A long press on the back icon only shows a toast through showBackHint, while a plain
        // click calls closeActivity. Each registration below pairs the same two actions.
        backButton.setLongClickable(true);
        backButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }
        });
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }
        });
        
        backButton.setLongClickable(true);
        backButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }
        });
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }
        });
        
        ActivityNavigator.setAnimation(this, 1);
        backButton.setLongClickable(true);
        backButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }
        });
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }
        });
        
        backButton.setLongClickable(true);
        backButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }
        });
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }
        });
        
        // The agreement is one constant string built by concatenation: each line ends in \n, and
        // sections are separated by a blank line. The wording can only be changed here, because
        // nothing in this class loads it from a file or a resource.
        agreementText.setText2("" + 
"服务协议" + "\n" + 
"\t" + "\t" + "\n" + 
"示例助手软件服务协议" + "\n" + 
"欢迎您使用示例助手软件软件及服务!" + "\n" + 
"示例助手软件是示例数码工作室（以下简称“示例数码”）开发的一款安卓手机软件，可以帮助用户的蓝牙耳机实时显示电量、数据计算、数据统计、查找耳机位置，耳机个性话设置、翻译、网速测试...等功能的手机工具。若您想使用示例助手软件相应服务，您必须首先同意此协议。" + "\n" + 
"\n" + 
"一、接受条款" + "\n" + 
"(1）当您使用本软件代表已经认真阅读并同意此《示例助手软件用户服务协议》。" + "\n" + 
"(2)此协议在必要时将随时进行修改更新，每次改动都会在本公司官方网站上发布，每次改动都会立即生效。" + "\n" + 
"(3）如果您拒绝接受新的协议，您必须放弃使用示例助手软件提供的服务;若您继续使用示例助手软件提供的服务，则表明您接受新的协议。" + "\n" + 
"(4)除非特别声明，其他增强服务的新功能将适用此协议。" + "\n" + 
"\n" + 
"二、本服务内容、形式" + "\n" + 
"(1）示例助手软件有权根据实际情况随时调整服务内容，无需对任何人或第三方负责。" + "\n" + 
"(2)本服务是指示例数码向用户提供的安装在包括但不限于移动终端上的启动加速、跳过广告等功能的软件许可及服务（以下简称“本服务”)" + "\n" + 
"(3）您使用本服务需要下载示例助手软件客户端软件,对于这些软件，示例数码给予您一个人的、不可转让及非排他性的许可。" + "\n" + 
"(4)本服务中示例助手软件客户端软件提供包括但不限于android应用版本，用户必须选择与所安装手机相匹配的软件版本。" + "\n" + 
"\n" + 
"三、本服务许可的范围" + "\n" + 
"(1）示例数码给予您一项个人的、不可转让及非排他性的许可，以使用本软件。您可以为非商业目的在单一终端设备上安装、使用、显示、运行本软件。" + "\n" + 
"(2）您可以为使用本软件及服务的目的用计算机可读形式制作本软件的一个副本，仅用作备份。备份副本必须包含原软件中含有的所有著作权信息。" + "\n" + 
"(3）本条及本协议其他条款未明示授权的其他一切权利仍由示例数码保留，您在行使这些权利时须另外取得示例数码的书面许可。 示例数码如果未行使前述任何权利，并不构成对该权利的放弃。" + "\n" + 
"\n" + 
"四、软件的获取" + "\n" + 
"(1）您可以直接从示例数码的网站上获取本软件，也可以从得到示例数码授权的第三方获取。" + "\n" + 
"(2）如果您从未经示例数码授权的第三方获取本软件或与本软件名称相同的安装程序，示例数码无法保证该软件能够正常使用，并对因此给您造成的损失不予负责。" + "\n" + 
"\n" + 
"五、软件的安装与卸载" + "\n" + 
"(1)可能为不同的移动终端设备开发了不同的软件版本，您应当根据实际情况选择下载合适的版本进行安装,且您不得将本软件安装在未经示例数码明示许可的其他终端设备上。由于您未正确安装合适的软件版本所带来的风险及损失，示例数码不承担任何责任。" + "\n" + 
"(2)为提供更加优质、安全的服务，在本软件安装时示例数码可能推荐您安装其他软件，您以选择安装或不安装。" + "\n" + 
"(3)如果您不再需要使用本软件或者需要安头新版软件，可以自行卸载。如果您愿意帮助示例数码改进产品服务，请告知卸载的原因。" + "\n" + 
"\n" + 
"六、软件的更新" + "\n" + 
"(1)为了增进用户体验、完善服务内容，示例数码将不断努力开发新的服务，并为您不时提供软件更新（这些更新可能会采取软件替换、修改、功能强化、版本升级等形式)" + "\n" + 
"(2)为了改善用户体验，并保证服务的安全和功能的一致性，示例数码有权不经向您特别通知而对软件进行更新，或者对软件的部分功能效果进行改变或限制" + "\n" + 
"(3）本软件新版本发布后，旧版本的软件可能无法使用。示例数码不保证旧版本软件继续可用及相应的客户服务，请您随时核对并下载最新版本。" + "\n" + 
"\n" + 
"七、用户注意事项" + "\n" + 
"您充分了解并同意，您必须为自己使用示例助手软件时的一切超出本协议的行为或由其他不可抗拒因素引起的异常自行承担责任。您应对示例助手软件中的内容自行加以判断，并须自行承担如下来自示例数码不可掌控的风险内容，包括但不限于:" + "\n" + 
"(1）您必须选择与所安装手机相匹配的软件版本，否则,由于软件与手机型号不相匹配所导的问题;" + "\n" + 
"(2)  示例数码不对您在本软件及服务中相关数据的删除或储存失败负责;" + "\n" + 
"(3）示例数码有权根据实际情况自行决定单个用户在本软件及服务中数据的最长储存期限，并在服务器上为其分配数据最大存储空间等。您可根据自己的需要自行备份本软件及服务中的相关数据;" + "\n" + 
"(4)如果您停止使用本软件及服务或服务被终止或取消，示例数码可以从服务器永久地删除您的数据。服务停止、终止或取消后，示例数码没有义务向您返还任何数据。" + "\n" + 
"\n" + 
"八、用户行为规范" + "\n" + 
"(1）删除本软件及其副本上关于著作权的信息;" + "\n" + 
"(2）对本软件进行反向工程、反向汇编、反向编译，或者以其他方式尝试发现本软件的源代码;" + "\n" + 
"(3）对示例数码拥有知识产权的内容进行使用、出租、出借、复制、修改、链接、转载、汇编、发表、出版、建立镜像站点等;" + "\n" + 
"(4）对本软件或者本软件运行过程中释放到任何终端内存中的数据、软件运行过程中客户端与服务器端的交互数据,以及本软件运行所必需的系统数据，进行复制、修改、增加、删除、挂接运行或创作任何衍生作品，形式包括但不限于使用插件、外挂或非示例数码经授权的第三方工具/服务接入本软件和相关系统;" + "\n" + 
"(5)  通过修改或伪造软件运行中的指令、数据，增加、删减、变动软件的功能或运行效果,或者将用于上述用途的软件、方法进行运营或向公众传播，无论这些行为是否为商业目的;" + "\n" + 
"(6）通过非示例数码开发、授权的第三方软件、插件、外挂、系统,登录或使用示例数码软件及服务，或制作、发布、传播上述工具;" + "\n" + 
"(7)  自行或者授权他人、第三方软件对本软件及其组件、模块、数据进行干扰;" + "\n" + 
"(8）其他未经示例数码明示授权的行为;" + "\n" + 
"(9）其他违反法律法规、政策的行为。" + "\n" + 
"\n" + 
"九、违约处理" + "\n" + 
"(1）您理解并同意,示例数码有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法观体仔L充业年的一切法律责告等，用户应独自承担由此而产生的一切法律责任。" + "\n" + 
"(2)您理解并同意，因您违反本协议或相关服务条款的规定，导致或产生第三方主张的任何赔偿、要求或损失，您应当独立承担责任;示例数码因此遭受损失的，您也应当一并赔偿。" + "\n" + 
"\n" + 
"十、知识产权声明" + "\n" + 
"(1）示例数码是本软件的知识产权权利方。本软件的一切著作权、商标权、专利权、商业秘密等知识产权，以及与本软件相关的所有信息内容(包括但不限于文字、图片、音频、视频、图表、界面设计、版面框架、有关数据或电子文档等)均受中华人民共和国法律法规和相应的国际条约保护，示例数码享有上述知识产权，但相关权利人依照法律规定应享有的权利除外。" + "\n" + 
"(2)未经示例数码或相关权利人书面同意，您不得为任何商业或非商业目的自行或许可任何第三方实施、利用、转让上述知识产权。" + "\n" + 
"\n" + 
"十一、法律适用、管辖及其他" + "\n" + 
"(1)因本协议或示例数码服务在实际履行中而产生争议，双方应友好协商解决，协商不成,双方同意向中山市火炬开发区人民法院提起诉讼。" + "\n" + 
"(2）本协议之效力、解释、变更、执行与争议解决均适用中华人民共和国大陆地区法律，如无相关法律规定的，则应参照通用国际商业惯例和(或)行业惯例。" + "\n" + 
"(3)本协议取代您和示例数码先前就相同事项订立的任何书面或口头协议。倘若本协议任何条款被裁定为无效或不可强制执行，该项条款应被撤销，而其余条款应予遵守和执行。条款标题仅为方便参阅而设，并不以任何方式界定、限制、解释或描述该条款的范围或限度。示例数码未就您或其他人士的某项违约行为采取行动，并不表明示例数码任何继后或类似的违约事件采取动的权利。" + "\n" + 
"\n" + 
"十二、最终解释权" + "\n" + 
"示例数码工作室对示例助手软件保有任何活动、限制等的最终解释权。" + "\n" + 
"\n" + 
"" + "");
    }
    
    /**
     * Each of these setters forwards one color int unchanged to a single component, so onEnter can
     * apply either theme without reaching into the fields itself.
     */
    public final void setContentBackground(int i) {
        contentPanel.setBackgroundColor4(i);
    }
    
    public final void setAgreementTextColor(int i) {
        agreementText.setTextColor2(i);
    }
    
    public final void setTitleBarBackground(int i) {
        titleBar.setBackgroundColor4(i);
    }
    
    /**
     * Tints the back icon's current drawable and the title label with the same color. The drawable
     * is read when the call runs, so it must already have been set in onInit.
     */
    public final void setTitleColor(int i) {
        ImageLoader.setTitleTint(backButton.getImageDrawable(), i);
        titleLabel.setTextColor2(i);
    }
    
    /**
     * Uses the enclosing activity as the toast's context; the message is fixed in code.
     */
    private void showBackHint() {
        ToastUtil.showToast(UserAgreementActivity.this, "这是返回按键!! 你个铁憨憨");
    }
    
    /**
     * Ends the activity through finish(), and it is the back icon's only click action.
     */
    private void closeActivity() {
        finish();
    }
    
}
