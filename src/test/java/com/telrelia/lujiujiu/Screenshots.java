/*
 * Renders a list of windows onto one ARGB bitmap and writes it as a PNG. The last entry is the
 * base window and fixes the bitmap size. The earlier entries are painted over it from the end
 * toward index 0, so index 0 ends up on top.
 */
package com.telrelia.lujiujiu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Draws the screen's windows (Phone.roots(): its popups and dialogs, newest first, then the activity's own window) into
 * a PNG, each where the window manager puts it. Needs @GraphicsMode(NATIVE) to show real pixels.
 */
public final class Screenshots {
    private Screenshots() {}

    public static File save(List<View> windows, String name) throws IOException {
        // An empty list throws IndexOutOfBoundsException, because the base window is taken from
        // the end.
        View root = windows.get(windows.size() - 1);
        int w = root.getWidth(), h = root.getHeight();
        if (w == 0 || h == 0) { // not laid out yet: use the display size
            w = root.getResources().getDisplayMetrics().widthPixels;
            h = root.getResources().getDisplayMetrics().heightPixels;
            // EXACTLY specs plus a layout at 0,0 make the root fill the display, so a 1080×1920
            // display gives a 1080×1920 root and bitmap.
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (int i = windows.size() - 2; i >= 0; i--) { // where the window manager puts it: by its gravity and offset
            View win = windows.get(i);
            // Every overlay must carry WindowManager.LayoutParams, or this cast throws
            // ClassCastException.
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) win.getLayoutParams();
            // The dim is drawn before the window itself, so it darkens only what is already
            // beneath it; a dimAmount of 0.5 gives alpha 127.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            Rect at = new Rect();
            // A gravity of 0 falls back to top-start, and the window's laid-out size is placed
            // inside the full bitmap rectangle, shifted by lp.x and lp.y.
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, win.getWidth(), win.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            // save and restore keep each translation local, so the next window is placed from the
            // origin again.
            canvas.save();
            canvas.translate(at.left, at.top);
            win.draw(canvas);
            canvas.restore();
        }
        // If the folder can't be made, opening the stream below throws the IOException; a file
        // with the same name is overwritten.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
