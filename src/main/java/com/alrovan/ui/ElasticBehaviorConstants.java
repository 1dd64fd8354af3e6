/*
 * Exposes the three RubberPicker elastic behaviors as static constants, the same three values
 * RubberSeekBarView.setElasticBehavior2 picks for ints 0, 1 and 2.
 */
package com.alrovan.ui;

import com.jem.rubberpicker.ElasticBehavior;
public class ElasticBehaviorConstants {
	public static final ElasticBehavior LINEAR_BEHAVIOR = com.jem.rubberpicker.ElasticBehavior.LINEAR;
	public static final ElasticBehavior CUBIC_BEHAVIOR = com.jem.rubberpicker.ElasticBehavior.CUBIC;
	public static final ElasticBehavior RIGID_BEHAVIOR = com.jem.rubberpicker.ElasticBehavior.RIGID;

}
