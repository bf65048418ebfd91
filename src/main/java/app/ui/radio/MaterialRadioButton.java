package app.ui.radio;

import Kf.c_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.r_2;

import com.google.android.material.R;
import com.google.android.material.internal.q_2;

/**
 * Material Style Radio Button
 */
public class MaterialRadioButton extends r_2 {

    private static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

    /**
     * Rows are matched top to bottom, and a negative attribute means the state must be absent.
     * Every row sets both states, so the order never changes which row matches.
     */
    private static final int[][] STATE_COLORS = new int[][]{
            new int[]{
                    android.R.attr.state_enabled, android.R.attr.state_checked
            },
            new int[]{
                    android.R.attr.state_enabled, -android.R.attr.state_checked
            },
            new int[]{
                    -android.R.attr.state_enabled, android.R.attr.state_checked
            },
            new int[]{
                    -android.R.attr.state_enabled, -android.R.attr.state_checked
            }
    };

    /**
     * Tint
     */
    private ColorStateList tintList;

    /**
     * Use the material theme for colors
     */
    private boolean useMaterialThemeColors;

    /**
     * Falls back to R.attr.radioButtonStyle as the default style attribute.
     */
    public MaterialRadioButton( Context context, AttributeSet attrs ) {
        this( context, attrs, R.attr.radioButtonStyle );
    }

    public MaterialRadioButton( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( Qf.a_2.c( context, attrs, defStyleAttr, DEFAULT_STYLE ),
                attrs, defStyleAttr );
        // Reads from getContext(), the context handed to super, rather than the raw parameter, so
        // that attributes resolve against it.
        Context buttonContext = getContext();

        TypedArray buttonAttributes =
                q_2.i(
                        buttonContext,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        defStyleAttr,
                        DEFAULT_STYLE );

        // The buttonTint attribute is applied only when it is present, so an absent value keeps
        // the inherited tint.
        if ( buttonAttributes.hasValue( R.styleable.MaterialRadioButton_buttonTint ) ) {
            androidx.core.widget.c_2.d(
                    this, c_2.a(
                            buttonContext,
                            buttonAttributes,
                            R.styleable.MaterialRadioButton_buttonTint ) );
        }

        // Defaults to false when the attribute is not set.
        useMaterialThemeColors =
                buttonAttributes.getBoolean(
                        R.styleable.MaterialRadioButton_useMaterialThemeColors, false );

        // Must come after the last read from buttonAttributes, because the array cannot be used
        // once recycled.
        buttonAttributes.recycle();
    }

    /**
     * Build the button tint from the theme colors
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached; later changes to the theme are not picked up by an existing
        // instance.
        if ( tintList == null ) {

            int controlActivated =
                    Cf.a_2.d(
                            this, R.attr.colorControlActivated );

            int onSurface =
                    Cf.a_2.d(
                            this, R.attr.colorOnSurface );

            int colorSurface =
                    Cf.a_2.d(
                            this, R.attr.colorSurface );

            // Indexes must line up with the STATE_COLORS rows, one color per row.
            int[] colors =
                    new int[ STATE_COLORS.length ];

            // Enabled and checked: controlActivated at 1f over colorSurface.
            colors[ 0 ] = Cf.a_2.j(
                    colorSurface, controlActivated, 1f );

            // Enabled and unchecked: onSurface at 0.54f.
            colors[ 1 ] = Cf.a_2.j(
                    colorSurface, onSurface, 0.54f );

            // Both disabled rows use onSurface at 0.38f, whether checked or not.
            colors[ 2 ] = Cf.a_2.j(
                    colorSurface, onSurface, 0.38f );

            colors[ 3 ] = Cf.a_2.j(
                    colorSurface, onSurface, 0.38f );

            tintList =
                    new ColorStateList(
                            STATE_COLORS, colors );
        }

        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied on attach rather than in the constructor, and only when the flag is set and
        // c_2.b(this) returns null.
        if ( useMaterialThemeColors && androidx.core.widget.c_2.b( this ) == null ) {
            setUseMaterialThemeColors( true );
        }
    }

    /**
     * Set the color scheme of the component
     */
    public void setUseMaterialThemeColors( boolean useMaterialThemeColors ) {
        // The cached tintList is kept when the flag is turned off, so switching back on reuses it.
        this.useMaterialThemeColors = useMaterialThemeColors;
        if ( useMaterialThemeColors ) {
            androidx.core.widget.c_2.d(
                    this, getMaterialThemeColorsTintList() );
        } else {
            androidx.core.widget.c_2.d(
                    this, null );
        }
    }
}
