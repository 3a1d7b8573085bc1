/*
 * Lays out visible children in a grid with a fixed number of columns, read from the layout
 * attributes with 3 as the default. Measuring counts the visible children and derives the row
 * count. It then takes the height from the first visible child's measured height plus gaps between
 * rows. Layout splits the actual width into equal column cells and the actual height into equal
 * row bands. Each visible child is placed at its cell's left edge and centred in its band. Only
 * visible children are placed in the grid, so their order alone decides each cell.
 */
package com.symetia.ft.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.symetia.ft.R;

import java.util.ArrayList;
import java.util.List;

public class WrapLinesLayout extends ViewGroup {
    /**
     * Column count per row, set once in init. Both onMeasure and onLayout divide by it, so it must
     * be positive.
     */
    private int childCountEachLine = 0;

    public WrapLinesLayout(Context context) {
        this(context, null);
    }

    public WrapLinesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLinesLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every shorter constructor chains into this one, so init runs exactly once whatever
     * constructor is used.
     */
    public WrapLinesLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.WrapLinesLayout, defStyle, 0);
        // Reads index 0 of the WrapLinesLayout styleable and falls back to 3 columns. The
        // TypedArray is recycled straight after, since only this one value is kept.
        childCountEachLine = a.getInt(0, 3);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures every child that is not GONE with this view's own specs, so the measured sizes
        // read below and in onLayout are ready.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = 0;
        View first = null;
        // Counts only VISIBLE children and keeps the first one as the height reference for every
        // row.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (first == null) {
                    first = child;
                }
                count++;
            }
        }
        // Row count is the visible child count divided by the column count, rounded up. For example, 7
        // children in 3 columns gives 3 rows.
        int totalLine = count % childCountEachLine;
        totalLine = (totalLine == 0) ? count / childCountEachLine : count
                / childCountEachLine + 1;
        int totalHeight = 0;
        // Height assumes every row is as tall as the first visible child. For example, 3 rows of 100px
        // children give 3*100 + 2*40 = 380px.
        if (count > 0) {
            // rows are separated by a fixed 40px gap
            totalHeight = totalLine * first.getMeasuredHeight() + (totalLine - 1) * 40;
            setMeasuredDimension(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
        } else {
            // With no visible children the layout collapses to zero size in both directions.
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
    }

    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0)
            return;

        int count = getChildCount();
        // Collects the visible children into a list. Their index in this list, not in getChildAt,
        // sets their cell, so hidden children leave no empty cells. The list is rebuilt on every
        // pass, which is why the allocation lint warning is suppressed.
        List<View> children = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                children.add(child);
            }
        }

        int childCount = children.size();
        if (childCount == 0)
            return;
        int childColumn = childCountEachLine;

        int allWidth = getWidth();
        int allHeight = getHeight();
        // Same rounded-up row count as onMeasure, so both passes agree on the grid shape.
        int n = childCount % childColumn == 0 ? childCount / childColumn : childCount / childColumn + 1;
        int singleWidth = allWidth / childColumn;
        // Integer division of the real size. For example, 900 wide and 380 tall with 3 columns and
        // 3 rows gives 300 by 126 cells.
        int singleHeight = allHeight / n;

        for (int childIndex = 0; childIndex < children.size(); ++childIndex) {
            // For example, list index 4 with 3 columns falls in column 1, row 1.
            int columnIndex = childIndex % childColumn;
            int rowIndex = childIndex / childColumn;
            View view = children.get(childIndex);
            int width = view.getMeasuredWidth();

            int height = view.getMeasuredHeight();
            // The child keeps its measured width and is not stretched to the cell. With 100px
            // children in 126px rows, row 0 gives a top of 126 - 63 - 50 = 13.
            int ll = columnIndex * singleWidth;
            // center the child vertically within its row
            int tt = (rowIndex + 1) * singleHeight - singleHeight / 2 - height / 2;
            int rr = ll + width;
            int bb = tt + height;
            view.layout(ll, tt, rr, bb);
        }
    }
}
