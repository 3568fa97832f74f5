/*
 * Checks that setting up the activity through its lifecycle leaves getContext() returning that
 * exact instance, the object BaseAdaptor casts to Activity.
 */
package jp.co.zenrerix.starsbase;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarsMainActivityTest {
	@Test
	public void startedActivityIsTheContextAdaptorsReach() {
		StarsMainActivity activity = Robolectric.setupActivity(StarsMainActivity.class);
		assertSame(activity, StarsMainActivity.getContext());
	}
}
