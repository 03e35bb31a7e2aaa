/*
 * Tests how CustomTextView builds styled text. Pictures are appended as image spans, either from a
 * drawable resource or from a file path. setSpannableStringFromList turns a list of key/value maps
 * into consecutive runs of text, each styled over exactly its own range, and
 * appendSpannableStringFromList adds runs after the current text. The demo activity is opened once
 * to check its own mix of pictures and styled runs.
 */
package com.app.baseframework.view.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import com.app.baseframework.R;
import com.app.baseframework.view.textview.demo.TextviewDemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTextViewTest {
    /**
     * JUnit makes a new test instance per method, so each test starts with its own empty view.
     */
    private final CustomTextView tv = new CustomTextView(RuntimeEnvironment.getApplication());

    /**
     * Builds one run's map from alternating key and value arguments; keys must be Strings and the
     * count must be even, or the cast or the index fails.
     */
    private static HashMap<String, Object> run(Object... kv) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Asserts that exactly one span of the type is found in the range and that it covers exactly
     * start to end, then returns it for further checks.
     */
    private <T> T span(Class<T> type, int start, int end) {
        Spanned s = (Spanned) tv.getText();
        T[] found = s.getSpans(start, end, type);
        assertEquals(type.getSimpleName(), 1, found.length);
        assertEquals(start, s.getSpanStart(found[0]));
        assertEquals(end, s.getSpanEnd(found[0]));
        return found[0];
    }

    @Test
    public void appendsPicturesFromResourceAndFile() throws Exception {
        // Copies a drawable PNG into a temp file so the file-path form has a real image to read.
        File png = File.createTempFile("pic", ".png");
        Files.copy(new File("src/main/res/drawable/default_progress_icon.png").toPath(), png.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        tv.appendPicture(R.drawable.default_progress_icon);
        tv.appendPicture(png.getPath());
        // A path with no file behind it.
        tv.appendPicture(png.getPath() + ".missing");
        ImageSpan[] images = ((Spanned) tv.getText()).getSpans(0, tv.length(), ImageSpan.class);
        assertEquals(3, images.length); // a missing file does not throw: Html shows its placeholder
        // Both real images, from the resource and from the file, get 48 × 48 bounds.
        for (int i = 0; i < 2; i++) {
            Rect b = images[i].getDrawable().getBounds();
            assertEquals(48, b.width());
            assertEquals(48, b.height());
        }
    }

    @Test
    public void demoShowsItsPictureAndStyledText() {
        TextviewDemo demo = Robolectric.setupActivity(TextviewDemo.class);
        CustomTextView text = (CustomTextView) demo.findViewById(R.id.tv_test);
        // The text ends with the four styled runs, in order.
        assertTrue(text.getText().toString().endsWith("第1部分正常第2部分红色第3部分30号字第4部分蓝色加大35"));
        assertEquals(2, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
    }

    @Test
    public void spannableListStylesEachRunOverItsOwnRange() {
        // Runs: "ab" struck through (an empty value is enough to turn a flag on), a colour-only
        // entry without text, "cde" red at size 30, and "f" at 1.5× and underlined. Offsets: ab
        // 0–2, cde 2–5, f 5–6.
        List<HashMap<String, Object>> list = Arrays.asList(
                run(CustomTextView.RICHTEXT_STRING, "ab", CustomTextView.RICHTEXT_DELETE, ""),
                run(CustomTextView.RICHTEXT_COLOR, Color.GREEN),
                run(CustomTextView.RICHTEXT_STRING, "cde", CustomTextView.RICHTEXT_COLOR, Color.RED,
                        CustomTextView.RICHTEXT_SIZE, 30),
                run(CustomTextView.RICHTEXT_STRING, "f", CustomTextView.RICHTEXT_RSIZE, 1.5f,
                        CustomTextView.RICHTEXT_UNDERLINE, ""));
        // The existing text is replaced, not kept, since the result has no "x".
        tv.setText("x");
        tv.setSpannableStringFromList(list);
        assertEquals("abcdef", tv.getText().toString());
        span(StrikethroughSpan.class, 0, 2);
        // The green entry has no string and adds no text; the only ForegroundColorSpan is the red
        // one on "cde".
        assertEquals(Color.RED, span(ForegroundColorSpan.class, 2, 5).getForegroundColor());
        assertEquals(30, span(AbsoluteSizeSpan.class, 2, 5).getSize());
        assertEquals(1.5f, span(RelativeSizeSpan.class, 5, 6).getSizeChange(), 0f);
        span(UnderlineSpan.class, 5, 6);
        // Appending the first run alone adds "ab" after the current text.
        tv.appendSpannableStringFromList(list.subList(0, 1));
        assertEquals("abcdefab", tv.getText().toString());
    }
}
