/*
 * Groups unrelated static helpers behind a file encoder whose instance method writes a ByteBuffer
 * to a file and reports success as a boolean. The y_2 helpers test a change's position, previous
 * position and flags against a size packed into a long. The coroutine helpers look up the p0_2
 * element of a context to check it, require it or attach a completion handler.
 * checkScrollConstraints throws when packed constraints leave the scroll axis unbounded.
 */
package app.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import O9.W_2;
import O9.m0_2;
import O9.p0_2;
import O9.r0_2;
import O9.t0_2;
import O9.u0_2;
import O9.v0_2;
import g3.d_2;
import g3.g_2;
import ui.input.pointer.K_2;
import ui.input.pointer.y_2;
import y.H_2;

public final class ByteBufferEncoder implements d_2 {
   @Override
   public boolean a(Object data, File file, g_2 options) {
      // Throws ClassCastException for anything but a ByteBuffer; an IOException from the write
      // becomes false instead of propagating.
      ByteBuffer buffer = (ByteBuffer)data;

      boolean written;
      try {
         C3.a_2.d(buffer, file);
         written = true;
      } catch (IOException e) {
         // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
         // this tag.
         if (Log.isLoggable("ByteBufferEncoder", 3)) {
            Log.d("ByteBufferEncoder", "Failed to write data", e);
         }

         written = false;
      }

      return written;
   }

   public static r0_2 createEmptyHolder() {
      return new r0_2(null);
   }

   public static final boolean isDraggedAndIdle(y_2 change) {
      boolean result;
      if (!change.h && change.d) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isSettledAfterDrag(y_2 change) {
      boolean result;
      if (!change.b() && change.h && !change.d) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isDragging(y_2 change) {
      boolean result;
      if (change.h && !change.d) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * The constraints are a packed long; only the maximum along the scroll axis is checked, height
    * for Vertical and width for any other orientation, with Integer.MAX_VALUE meaning unbounded.
    */
   public static final void checkScrollConstraints(long constraints, H_2 orientation) {
      if (orientation == H_2.Vertical) {
         if (T0.a_2.g(constraints) == Integer.MAX_VALUE) {
            StringBuilder message = new StringBuilder("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
            throw new IllegalStateException(message.toString().toString());
         }
      } else if (T0.a_2.h(constraints) == Integer.MAX_VALUE) {
         StringBuilder message = new StringBuilder("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
         throw new IllegalStateException(message.toString().toString());
      }

   }

   /**
    * A context without the element passes silently; otherwise the throwable from G() is thrown
    * whenever b() returns false.
    */
   public static final void ensureActive(u9.f_2 context) {
      p0_2 job = context.v(p0_2.a_2.a);
      if (job != null) {
         if (job.b()) {
            return;
         }

         throw job.G();
      }

   }

   /**
    * Unlike ensureActive, a missing element is an error here; the message includes the context's
    * string form.
    */
   public static final p0_2 requireJob(u9.f_2 context) {
      p0_2 job = context.v(p0_2.a_2.a);
      if (job == null) {
         StringBuilder message = new StringBuilder("Current context doesn't contain Job in it: ");
         message.append(context);
         throw new IllegalStateException(message.toString());
      } else {
         return job;
      }
   }

   public static W_2 invokeOnCompletion(p0_2 job, boolean onCancelling, u0_2 handler, int defaults) {
      // Set bits in the mask select the default value of the matching flag.
      boolean invokeImmediately = false;
      // For example, defaults 3 forces onCancelling to false and invokeImmediately to true
      // whatever was passed; defaults 0 keeps the caller's onCancelling and leaves
      // invokeImmediately false.
      if ((defaults & 1) != 0) {
         onCancelling = false;
      }

      if ((defaults & 2) != 0) {
         invokeImmediately = true;
      }

      W_2 handle;
      // v0_2 instances take the handler directly; any other p0_2 gets it wrapped in a t0_2 adapter
      // through R.
      if (job instanceof v0_2) {
         handle = ((v0_2)job).d0(onCancelling, invokeImmediately, handler);
      } else {
         handle = job.R(onCancelling, invokeImmediately, new t0_2(1, handler, m0_2.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0));
      }

      return handle;
   }

   /**
    * Reports true when the context holds no such element, so only a present element whose b() is
    * false gives false.
    */
   public static final boolean isActiveOrNoJob(u9.f_2 context) {
      boolean active = true;
      p0_2 job = context.v(p0_2.a_2.a);
      if (job != null) {
         active = job.b();
      }

      return active;
   }

   public static final boolean isOutOfBounds(y_2 change, long size) {
      long position = change.c;
      float x = h0.c_2.d(position);
      float y = h0.c_2.e(position);
      // The size holds the width in the high and the height in the low 32 bits.
      long width = size >> 32;
      long height = size & 4294967295L;
      boolean outside;
      // Edges are inclusive: with width 100 and height 50, x = 100 counts as inside, while x =
      // 100.5 or x = -0.5 counts as outside.
      if (x < 0.0F || x > (float)((int)width) || y < 0.0F || y > (float)((int)height)) {
         outside = true;
      } else {
         outside = false;
      }

      return outside;
   }

   public static final boolean isOutOfBoundsWithSlop(y_2 change, long size, long slop) {
      // The area is widened only when K_2.a accepts type 1 for change.i; otherwise the plain size
      // check applies.
      boolean typeMatches = K_2.a(change.i, 1);
      if (!typeMatches) {
         return isOutOfBounds(change, size);
      } else {
         long position = change.c;
         float x = h0.c_2.d(position);
         float y = h0.c_2.e(position);
         // Each side grows by the slop's extent: width 100 with a slop width of 8 accepts x from
         // -8 to 108.
         float left = -h0.f_2.d(slop);
         float right = h0.f_2.d(slop) + (float)((int)(size >> 32));
         float top = -h0.f_2.b(slop);
         float bottom = h0.f_2.b(slop) + (float)((int)(size & 4294967295L));
         boolean outside;
         if (x < left || x > right || y < top || y > bottom) {
            outside = true;
         } else {
            outside = false;
         }

         return outside;
      }
   }

   public static final long getScrollOffset(y_2 change, boolean ignoreConsumed) {
      long previousPosition = change.g;
      // The offset is the current position minus the previous one; when ignoreConsumed is false
      // and change.b() is true, the constant h0.c_2.b is returned instead.
      long offset = h0.c_2.g(change.c, previousPosition);
      if (!ignoreConsumed) {
         if (change.b()) {
            offset = h0.c_2.b;
         }

         return offset;
      } else {
         return offset;
      }
   }
}
