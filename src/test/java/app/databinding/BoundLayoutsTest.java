/*
 * Inflates every layout file in the module's layout folder and checks that each one with a
 * data-binding root tag binds to a binding whose root is that same view.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    @Test
    public void everyBoundLayoutInflatesIntoItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int bound = 0;
        for (String file : new File("src/main/res/layout").list()) {
            // Drops the four-character extension to get the resource field name, so "row_item.xml"
            // becomes "row_item". The layout id is then read from that static field of R.layout by
            // reflection.
            String name = file.substring(0, file.length() - ".xml".length());
            View view = inflater.inflate(R.layout.class.getField(name).getInt(null), null, false);
            // Only layouts whose root tag starts with "layout/" are data-binding layouts; every
            // other layout is skipped.
            if (!(view.getTag() instanceof String) || !((String) view.getTag()).startsWith("layout/")) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.bind(view);
            assertNotNull(name, binding);
            assertSame(name, view, binding.getRoot());
            bound++;
        }
        // Fails when nothing was bound, so a folder without a single data-binding layout cannot
        // pass.
        assertTrue(bound > 0);
    }
}
