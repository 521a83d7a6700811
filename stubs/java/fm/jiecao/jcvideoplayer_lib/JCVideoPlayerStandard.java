// Stand-in for the unserved JiaoZiVideoPlayer (fm.jiecao.jcvideoplayer_lib) standard player: the
// served cn.jzvd JzvdStd under the old name, with the old setUp form and thumbImageView.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

public class JCVideoPlayerStandard extends JzvdStd {

    public ImageView thumbImageView;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }

    /**
     * screen is the old player's constant (0 normal, 1 list, 2 full screen, 3 tiny window);
     * objects[0], when given, is the title.
     */
    public void setUp(String url, int screen, Object... objects) {
        String title = objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        setUp(url, title, screen == 2 ? SCREEN_FULLSCREEN : screen == 3 ? SCREEN_TINY : SCREEN_NORMAL);
    }
}
