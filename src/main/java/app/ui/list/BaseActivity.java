package app.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base Activity of the screens. onInit builds the components once, onEnter wires them once when
 * the screen is first shown (it adds views and pages, so coming back must not repeat it),
 * onScreenResumed runs each time it comes to the front.
 */
public class BaseActivity extends AppCompatActivity {
    private ViewComponent rootView;
    private boolean entered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!entered) {
            entered = true;
            onEnter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onScreenResumed();
    }

    public void onInit() {
    }

    public void onEnter() {
    }

    public void onScreenResumed() {
    }

    // The root fills the window, so its own setWidth/setHeight calls find layout params.
    protected void setLayout(ViewComponent component) {
        rootView = component;
        setContentView(component.getView(), new ViewGroup.LayoutParams(-1, -1));
    }

    public ViewComponent getRootView() {
        return rootView;
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionResult(requestCode, permissions, grantResults);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }
}
