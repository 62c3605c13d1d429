// Stand-in for the venvy video player SDK's VideoJjMediaContoller (cn.com.video.venvy, no registry serves it; the SDK's own spelling).
package cn.com.video.venvy.param;

import android.content.Context;
import android.widget.MediaController;

public class VideoJjMediaContoller extends MediaController {
    public VideoJjMediaContoller(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
