// Stand-in for the maker's view SDK: a labelled text field built in code; the label is the
// layout's android:text and the field's hint its android:hint.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyEditView extends LinearLayout {
    // Sorted ascending by attribute value, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private final EditText mEdit;

    public MyEditView(Context context) {
        this(context, null);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence label = a.getText(0);
        CharSequence hint = a.getText(1);
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView labelView = new TextView(context);
        labelView.setId(android.R.id.title);
        labelView.setText(label);
        addView(labelView);
        mEdit = new EditText(context);
        mEdit.setId(android.R.id.edit);
        mEdit.setHint(hint);
        mEdit.setSingleLine();
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getText() {
        return mEdit.getText().toString();
    }

    public void setText(String text) {
        mEdit.setText(text);
    }
}
