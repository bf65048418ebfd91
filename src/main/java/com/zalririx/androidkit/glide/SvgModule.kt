/*
 * Registers SVG support with Glide: SvgDrawableTranscoder turns SVG into PictureDrawable, and
 * SvgDecoder, from InputStream to SVG, is passed through registry.c.
 */
package com.zalririx.androidkit.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG

import java.io.InputStream

class SvgModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.register(SVG::class.java,
            PictureDrawable::class.java, SvgDrawableTranscoder())
        registry.c(InputStream::class.java, SVG::class.java, SvgDecoder())
    }

    /**
     * Returning false keeps Glide from scanning the manifest for older module entries.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
