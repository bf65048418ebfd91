/*
 * Computes a horizontal offset for an ellipsized line that overflows the layout: left-to-right
 * paragraphs starting at negative x on the left, right-to-left ones ending past the width on the
 * right, else 0. Both add one "…" glyph, measured with the given paint, to the kept text width.
 */
package app.text.layout;

import android.graphics.Paint;
import android.text.Layout;

import textlayout.LayoutLines;

public abstract class LayoutEllipsis {
    public static final float leftEllipsisOffset(Layout layout, int lineIndex, Paint paint) {
        float leftEllipsisOffset = layout.getLineLeft(lineIndex);
        if (LayoutLines.isLineEllipsized(layout, lineIndex) && layout.getParagraphDirection(lineIndex) == 1 && leftEllipsisOffset < 0.0f) {
            // Kept text plus ellipsis: from line left to the first ellipsized character's x, plus
            // the glyph; line left -30, that x 150 and glyph 10 give 190.
            float ellipsisWidth = (layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex)) - leftEllipsisOffset) + paint.measureText("…");
            // Overflow plus leftover space, halved when centered: width 200 gives 30 + 10 = 40, or
            // 30 + 5 = 35 centered.
            return Math.abs(leftEllipsisOffset) + (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER ? (layout.getWidth() - ellipsisWidth) / 2 : layout.getWidth() - ellipsisWidth);
        }
        return 0.0f;
    }

    // Bit 2 of the mask means the paint was not given, so the layout's own paint is used.
    public static float leftEllipsisOffsetDefault(Layout staticLayout, int i, Paint textPaint, int mask, Object obj) {
        if ((mask & 2) != 0) {
            textPaint = staticLayout.getPaint();
        }
        return leftEllipsisOffset(staticLayout, i, textPaint);
    }

    public static final float rightEllipsisOffset(Layout layout, int lineIndex, Paint paint) {
        if (LayoutLines.isLineEllipsized(layout, lineIndex)) {
            if (layout.getParagraphDirection(lineIndex) == -1 && layout.getWidth() < layout.getLineRight(lineIndex)) {
                float ellipsisWidth = (layout.getLineRight(lineIndex) - layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex))) + paint.measureText("…");
                // Mirror case with a negative result: width 200, line right 230 and kept width 190
                // give -30 - 10 = -40.
                return (layout.getWidth() - layout.getLineRight(lineIndex)) - (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER ? (layout.getWidth() - ellipsisWidth) / 2.0f : layout.getWidth() - ellipsisWidth);
            }
        }
        return 0.0f;
    }

    // Bit 2 of the mask means the paint was not given, so the layout's own paint is used.
    public static float rightEllipsisOffsetDefault(Layout staticLayout, int i, Paint textPaint, int mask, Object obj) {
        if ((mask & 2) != 0) {
            textPaint = staticLayout.getPaint();
        }
        return rightEllipsisOffset(staticLayout, i, textPaint);
    }
}
