/*
 * Base class for push dialog layouts. Callers must call createView to inflate and cache the views
 * before calling bind.
 */
package push.dialog;

import android.app.Activity;
import android.view.View;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

public abstract class PushView {

    /**
     * 创建自己的布局
     */
    public abstract View createView(Activity activity);


    /**
     * 绑定消息数据到布局中
     */
    public abstract void bind(PushMessageData data);
}
