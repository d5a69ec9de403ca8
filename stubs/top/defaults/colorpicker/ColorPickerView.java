// Stand-in for the colour picker view of the library top.defaults:colorpicker, which no registry
// serves: it holds one colour and shows it as its background. Only what the app calls is here.
package top.defaults.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {
    private int color;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialColor(int color) {
        this.color = color;
        setBackgroundColor(color);
    }

    public int getColor() {
        return color;
    }
}
