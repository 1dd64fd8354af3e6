// Stand-in for RubberPicker's ElasticBehavior (library not served here): how the RubberSeekBar track
// bends when its thumb is dragged off the line: in straight lines, in a smooth curve, or not at all.
package com.jem.rubberpicker;

public enum ElasticBehavior {
    LINEAR,
    CUBIC,
    RIGID
}
