// Stand-in for MPAndroidChart's chart description; the app only switches it off, and this chart
// does not draw one.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
