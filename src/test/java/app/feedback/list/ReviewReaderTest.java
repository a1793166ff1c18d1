/*
 * Robolectric UI test of the single-review reader. It opens the reader on review 15 of film 5, the
 * one review on page 2, steps back twice and forward twice, and checks the text and the visibility
 * of the arrows at each step. Small helpers read the shown name and title, click an arrow through
 * the first child of its container, and read an arrow's visibility.
 */
package app.feedback.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.filmdetail.TitleScreens;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.OneReviewActivity;
import testing.Screens;
import testing.TestBackend;

/** The one-review reader over the eleven reviews of "Лесная школа" (film 5): ten on page 1, one on page 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ReviewReaderTest {

    /**
     * The name and the title are joined with ": " so one string identifies the review on screen.
     */
    private static String shown(OneReviewActivity activity) {
        View view = activity.oneReviewFragment.getView();
        return ((TextView) view.findViewById(R.id.nameTv)).getText() + ": " + ((TextView) view.findViewById(R.id.textView3)).getText();
    }

    /**
     * The click goes to the container's first child, not to the container itself.
     */
    private static void press(OneReviewActivity activity, int button) {
        ((ViewGroup) activity.oneReviewFragment.getView().findViewById(button)).getChildAt(0).performClick();
    }

    private static int visibility(OneReviewActivity activity, int button) {
        return activity.oneReviewFragment.getView().findViewById(button).getVisibility();
    }

    @Test
    public void opensOnAReviewAndStepsToThePreviousAndNextOnesAcrossPages() {
        // The reader asks the test backend for the reviews, so the token must be stored before the
        // activity opens.
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        // as a review card opens it: the review's id and the title's id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneReviewActivity.class)
                .putExtra("currentId", 15).putExtra("filmId", 5);
        OneReviewActivity activity = Screens.open(OneReviewActivity.class, intent);

        // The reviews arrive later, so the test polls until the review with id 15 is shown.
        TitleScreens.waitFor("the review on page 2", () -> "Рита: Ждём ещё".equals(shown(activity)));
        assertEquals("Хотим второй сезон.", ((TextView) activity.oneReviewFragment.getView().findViewById(R.id.reviewTextTV)).getText().toString());
        // Review 15 is the last of the eleven, so there is no next arrow but there is a previous
        // one.
        assertEquals(View.GONE, visibility(activity, R.id.nextView));
        assertEquals(View.VISIBLE, visibility(activity, R.id.prevView));

        // Page 2 holds only this review, so the first step back already has to reach the last
        // review of page 1.
        press(activity, R.id.prevView);
        assertEquals("Олег: Не моё", shown(activity));
        press(activity, R.id.prevView);
        assertEquals("Нина: Учит дружбе", shown(activity));
        // Away from the end, the next arrow shows again.
        assertEquals(View.VISIBLE, visibility(activity, R.id.nextView));
        // Two steps forward return across the page boundary to the last review, and the next arrow
        // hides again.
        press(activity, R.id.nextView);
        press(activity, R.id.nextView);
        assertEquals("Рита: Ждём ещё", shown(activity));
        assertEquals(View.GONE, visibility(activity, R.id.nextView));
    }
}
