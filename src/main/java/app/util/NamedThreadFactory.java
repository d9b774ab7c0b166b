/*
 * Creates daemon threads named from a fixed base name, with a caller-supplied counter for numbered
 * names.
 */
package app.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
   public final AtomicInteger counter;
   public final int numbered = 1;
   public final String name = "reCaptcha";

   public NamedThreadFactory(AtomicInteger counter) {
      this.counter = counter;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      // Any mode other than 1 appends a running number to the thread name.
      String threadName;
      if ((long)this.numbered != 1L) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.name);
         builder.append("-");
         // incrementAndGet is atomic, so concurrent calls sharing one counter never get the same
         // number; a counter starting at 0 gives suffix 1 first.
         builder.append(this.counter.incrementAndGet());
         threadName = builder.toString();
      } else {
         threadName = this.name;
      }

      Thread thread = new Thread(runnable, threadName);
      // Daemon threads do not keep the JVM running once all non-daemon threads end.
      thread.setDaemon(true);
      return thread;
   }
}
