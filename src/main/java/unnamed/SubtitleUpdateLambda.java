package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import app.player.PlayerFragment;

import p.m.b.l_2;
import p.m.c.j_2;
import p.m.c.k_2;

public final class SubtitleUpdateLambda extends k_2 implements l_2 {

    public final int kind;
    public final Object owner;

    @Override
    public final Object c(Object argument) {
        switch (kind) {
            case 0 :
                String text = (String) argument;
                PlayerFragment.PlayerGlue glue = ((PlayerFragment) owner).glue;
                if (glue != null) {
                    // The text is stored and the host notified only when it changed, so repeating
                    // the same value does not call e(). TextUtils.equals treats two nulls as
                    // equal.
                    if (!TextUtils.equals(text, glue.p_3)) {
                        glue.p_3 = text;
                        j.o.f.e host = glue.h_2;
                        if (host != null) {
                            host.e();
                        }
                    }
                }
                // The title overlay is updated even when there is no glue.
                Object value = ((PlayerFragment) owner).titleOverlay.getValue();
                ((TextView) value).setText(text);
                return p.h.a;
            case 1 :
                String text2 = (String) argument;
                PlayerFragment fragment = (PlayerFragment) owner;
                PlayerFragment companion = PlayerFragment.Companion;
                // When isSingleVideo holds TRUE, the glue and the overlay both get an empty
                // string, whatever text arrives.
                if (j_2.a(fragment.getViewModel().isSingleVideo.d(), Boolean.TRUE)) {
                    if (fragment.glue != null) {
                        fragment.glue.p("");
                    }
                    Object value2 = fragment.subtitleOverlay.getValue();
                    ((TextView) value2).setText("");
                } else {
                    // Otherwise the incoming text goes to both the glue and the overlay.
                    if (fragment.glue != null) {
                        fragment.glue.p(text2);
                    }
                    Object value3 = fragment.subtitleOverlay.getValue();
                    ((TextView) value3).setText(text2);
                }
                return p.h.a;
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
