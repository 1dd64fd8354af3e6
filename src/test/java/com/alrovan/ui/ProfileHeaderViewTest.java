package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.github.chrisbanes.photoview.PhotoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The avatar preview: the signed-in user's picture in a zoomable view; the close icon leaves. */
@RunWith(RobolectricTestRunner.class)
public class ProfileHeaderViewTest {
    @Test
    public void showsTheAvatarZoomable() {
        // The avatar URL below is built on the base address this returns.
        String server = AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startApp();
        // What UserCenterView keeps from the account server's profile ("pic") before a tap on the avatar opens the preview.
        CacheSlots.avatarUrl = server + "/img/avatar/u10000.png?s=120x120";
        ProfileHeaderView preview = (ProfileHeaderView) app.start(ProfileHeaderView.class);
        PhotoView photo = preview.avatarView.getView();
        // The picture loads asynchronously, so this polls for up to 20 s until the view holds a
        // BitmapDrawable.
        assertTrue(app.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable, 20000));
        Bitmap avatar = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The expected 120 × 120 is the size asked for in the URL's s parameter.
        assertEquals(120, avatar.getWidth());
        assertEquals(120, avatar.getHeight());
        assertTrue(photo.isZoomable());

        app.click(preview.closeIcon.getView());
        // The close icon finishes the preview activity.
        assertTrue(preview.isFinishing());
    }
}
