/*
 * Walks every inner class of R by reflection and checks that each id resolves in the app's
 * resources to an entry of the same name and of the type named by the class.
 */
package de.raldevan.kaeltetoolbox

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun everyRJavaIdResolvesToItsResource() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        for (cls in R::class.java.declaredClasses) {
            for (field in cls.declaredFields) {
                // getInt(null) reads the field without an instance, since R fields are static.
                val id = field.getInt(null)
                // Style names may hold dots that R turns into underscores, so for style only the
                // expected name maps '_' back to '.': field Theme_App expects "Theme.App".
                val expected = if (cls.simpleName == "style") field.name.replace('_', '.') else field.name
                assertEquals("${cls.simpleName}.${field.name}", expected, res.getResourceEntryName(id))
                assertEquals(cls.simpleName, res.getResourceTypeName(id))
            }
        }
    }
}
