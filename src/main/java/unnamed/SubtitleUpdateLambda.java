/*
 * Two String observers that copy text into PlayerFragment. Kind 0 sets the title and kind 1 the
 * subtitle, each on both the playback glue and an overlay TextView, so the two displays show the
 * same text.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import app.player.PlayerFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubtitleUpdateLambda extends Lambda implements Function1 {

    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0 :
                String text = (String) argument;
                PlayerFragment.PlayerGlue glue = ((PlayerFragment) owner).glue;
                // The glue may be null; the overlay text is set in either case.
                if (glue != null) {
                    glue.setTitle(text);
                }
                Object value = ((PlayerFragment) owner).titleOverlay.getValue();
                ((TextView) value).setText(text);
                return kotlin.Unit.INSTANCE;
            case 1 :
                String text2 = (String) argument;
                PlayerFragment fragment = (PlayerFragment) owner;
                // For a movie, both subtitle targets are set to an empty string and the incoming
                // text is dropped; only other content shows it.
                if (Intrinsics.areEqual(fragment.getViewModel().isMovie().getValue(), Boolean.TRUE)) {
                    if (fragment.glue != null) {
                        // The glue field is read again at each use, whereas kind 0 copies it into
                        // a local first.
                        fragment.glue.setSubtitle("");
                    }
                    Object value2 = fragment.subtitleOverlay.getValue();
                    ((TextView) value2).setText("");
                } else {
                    if (fragment.glue != null) {
                        fragment.glue.setSubtitle(text2);
                    }
                    Object value3 = fragment.subtitleOverlay.getValue();
                    ((TextView) value3).setText(text2);
                }
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public SubtitleUpdateLambda(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}
