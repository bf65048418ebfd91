/*
 * Extends AppCompatRadioButton with Material Components theming. The constructor wraps the context
 * in a theme overlay, reads styled attributes, applies an explicit buttonTint if one is given, and
 * records the useMaterialThemeColors flag. When that flag is set, a four-state tint built from the
 * theme's colorControlActivated, colorOnSurface and colorSurface becomes the button tint. This
 * happens on attach when no tint is set, or whenever setUseMaterialThemeColors(true) runs. The
 * tint is built lazily once and cached in tintList.
 */
package app.ui.radio;

import com.google.android.material.resources.MaterialResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Material Style Radio Button
 */
public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Fallback style used both to wrap the context and as defStyleRes when defStyleAttr resolves
     * to nothing in the theme.
     */
    private static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

    /**
     * Rows line up with indices of the colors array in getMaterialThemeColorsTintList. A minus
     * sign means the state must be off. Together the four rows cover every enabled/checked
     * combination, so any state matches exactly one row.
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
     * Inflation constructor; it defaults defStyleAttr to the theme's radioButtonStyle.
     */
    public MaterialRadioButton( Context context, AttributeSet attrs ) {
        this( context, attrs, R.attr.radioButtonStyle );
    }

    public MaterialRadioButton( Context context, AttributeSet attrs, int defStyleAttr ) {
        // super receives the overlay-wrapped context, so getContext() below returns it rather than
        // the raw argument, and attributes and theme colours resolve against the overlay.
        super( MaterialThemeOverlay.wrap( context, attrs, defStyleAttr, DEFAULT_STYLE ),
                attrs, defStyleAttr );
        Context buttonContext = getContext();

        TypedArray buttonAttributes =
                ThemeEnforcement.obtainStyledAttributes(
                        buttonContext,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        defStyleAttr,
                        DEFAULT_STYLE );

        // Only an explicit buttonTint is applied here; without it the current button tint is left
        // as it is, and that is the value the attach-time null check inspects.
        if ( buttonAttributes.hasValue( R.styleable.MaterialRadioButton_buttonTint ) ) {
            CompoundButtonCompat.setButtonTintList(
                    this, MaterialResources.getColorStateList(
                            buttonContext,
                            buttonAttributes,
                            R.styleable.MaterialRadioButton_buttonTint ) );
        }

        // Defaults to false, so theme-derived colours are opt-in through XML or the setter.
        useMaterialThemeColors =
                buttonAttributes.getBoolean(
                        R.styleable.MaterialRadioButton_useMaterialThemeColors, false );

        // TypedArray instances are pooled, so it is recycled once all reads are done; nothing may
        // be read from it after this call.
        buttonAttributes.recycle();
    }

    /**
     * Build the button tint from the theme colors
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and then cached: while tintList is non-null the same list is returned, so
        // theme colours that change later are not picked up.
        if ( tintList == null ) {

            int controlActivated =
                    MaterialColors.getColor(
                            this, R.attr.colorControlActivated );

            int onSurface =
                    MaterialColors.getColor(
                            this, R.attr.colorOnSurface );

            int colorSurface =
                    MaterialColors.getColor(
                            this, R.attr.colorSurface );

            int[] colors =
                    new int[ STATE_COLORS.length ];

            // Enabled and checked: controlActivated is layered over colorSurface at alpha 1f, so
            // an opaque controlActivated comes out unchanged.
            colors[ 0 ] = MaterialColors.layer(
                    colorSurface, controlActivated, 1f );

            // Enabled and unchecked: colorOnSurface at 54% over colorSurface. For example, a white
            // surface under black onSurface gives 255 × 0.46 ≈ 117 per channel.
            colors[ 1 ] = MaterialColors.layer(
                    colorSurface, onSurface, 0.54f );

            // Both disabled rows use the same 38% blend whether checked or not, so the tint shows
            // no checked difference when disabled; with white surface and black onSurface each
            // channel is about 255 × 0.62 ≈ 158.
            colors[ 2 ] = MaterialColors.layer(
                    colorSurface, onSurface, 0.38f );

            colors[ 3 ] = MaterialColors.layer(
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
        // getButtonTintList(this) returns null.
        if ( useMaterialThemeColors && CompoundButtonCompat.getButtonTintList( this ) == null ) {
            setUseMaterialThemeColors( true );
        }
    }

    /**
     * Set the color scheme of the component
     */
    public void setUseMaterialThemeColors( boolean useMaterialThemeColors ) {
        // The field is updated first so a later onAttachedToWindow sees the new value. Passing
        // false sets the button tint to null, which also drops any buttonTint applied in the
        // constructor.
        this.useMaterialThemeColors = useMaterialThemeColors;
        if ( useMaterialThemeColors ) {
            CompoundButtonCompat.setButtonTintList(
                    this, getMaterialThemeColorsTintList() );
        } else {
            CompoundButtonCompat.setButtonTintList(
                    this, null );
        }
    }
}
