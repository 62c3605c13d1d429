// Stand-in for the venvy video player SDK's VideoJjMediaContoller (its own spelling; no registry serves it).
package cn.com.video.venvy.param;

import android.content.Context;
import android.widget.MediaController;

public class VideoJjMediaContoller extends MediaController {
    public VideoJjMediaContoller(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
