/*
 * Checks that each overload of Outline.m forwards to a platform call: reading from and measuring a
 * MediaParser.InputReader, returning the object it is given, building an object from an interface
 * descriptor, and making a new TracingConfig.Builder.
 */
package com.velrarix.datacole

import android.media.MediaParser
import android.webkit.TracingConfig
import androidx.transition.`ImageViewUtils$$ExternalSyntheticApiModelOutline0` as Outline
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageViewUtilsOutlineTest {

    private class BytesReader(private val data: ByteArray) : MediaParser.InputReader {
        private var position = 0
        /**
         * Copies at most readLength bytes from the current position and returns -1 once all bytes
         * have been read.
         */
        override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
            if (position == data.size) return -1
            val n = minOf(readLength, data.size - position)
            data.copyInto(buffer, offset, position, position + n)
            position += n
            return n
        }
        override fun getPosition(): Long = position.toLong()
        override fun getLength(): Long = data.size.toLong()
    }

    @Test
    fun outlinesCallThePlatform() {
        val reader = BytesReader(byteArrayOf(1, 2, 3))
        val buffer = ByteArray(5)
        // Offset 1 and length 4 over three bytes copy them to indices 1 to 3 and return 3; the
        // next read returns -1.
        assertEquals(3, Outline.m(reader, buffer, 1, 4))
        assertArrayEquals(byteArrayOf(0, 1, 2, 3, 0), buffer)
        assertEquals(-1, Outline.m(reader, buffer, 0, 4))
        assertEquals(3L, Outline.m(reader))
        assertSame(reader, Outline.m(reader as Any))
        assertEquals("com.example.IFoo", Outline.m("com.example.IFoo").interfaceDescriptor)
        // RECORD_CONTINUOUSLY is the builder's default mode.
        assertEquals(TracingConfig.RECORD_CONTINUOUSLY, Outline.m().build().tracingMode)
    }
}
