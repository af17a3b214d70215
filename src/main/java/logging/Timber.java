package logging;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Logging facade that forwards messages to every planted {@link Tree}.
 */
public final class Timber {

  /** Log an info message with optional format args. */
  public static void info(String message, Object... args) {
    // Forwards to the broadcaster, which hands the call to each planted tree.
    broadcaster.info(message, args);
  }

  /** A view into Timber's planted trees as a tree itself. */
  public static final Broadcaster broadcaster = new Broadcaster();

  /** Add a new logging tree. */
  public static void plant(Tree tree) {
    // Planting the broadcaster would make it forward calls to itself without end.
    if (tree == broadcaster) {
      throw new IllegalArgumentException("Cannot plant Timber into itself.");
    }

    // The array copy is rebuilt under the lock and published through the volatile field, so
    // broadcasts read it without locking; a tree planted twice logs each message twice.
    synchronized (trees) {
      trees.add(tree);
      treeArray = trees.toArray(new Tree[trees.size()]);
    }
  }

  /** A {@link Tree Tree} that writes to {@link Log}. */
  public static final class DebugTree extends Tree {
    private static final int MAX_LOG_LENGTH = 4000;
    private static final int MAX_TAG_LENGTH = 23;
    /**
     * Frames from tag() to the caller on the Timber.info path: tag, prepareLog, Tree.info,
     * Broadcaster.info, Timber.info, then the caller at index 5.
     */
    private static final int CALL_STACK_INDEX = 5;
    /**
     * Matches trailing anonymous-class suffixes: Foo$1$2 becomes Foo, while Foo$Bar is kept.
     */
    public static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

    /**
     * Returns the explicit tag if one was set, otherwise the calling class name without any
     * anonymous class suffixes (e.g., {@code Foo$1} becomes {@code Foo}).
     */
    @Override
    public final String tag() {
      String tag = super.tag();
      if (tag != null) {
        return tag;
      }

      StackTraceElement[] stackTrace = new Throwable().getStackTrace();
      if (stackTrace.length <= CALL_STACK_INDEX) {
        throw new IllegalStateException(
            "Synthetic stacktrace didn't have enough elements: are you using proguard?");
      }
      return createStackElementTag(stackTrace[CALL_STACK_INDEX]);
    }

    /** Simplest method to obtain tag from StackTraceElement */
    static String createStackElementTag(StackTraceElement element) {
      String tag = element.getClassName();
      Matcher m = ANONYMOUS_CLASS.matcher(tag);
      if (m.find()) {
        tag = m.replaceAll("");
      }
      // Drops the package: com.example.Foo becomes Foo; a name with no dot stays whole.
      tag = tag.substring(tag.lastIndexOf('.') + 1);
      // Tags are capped at MAX_TAG_LENGTH characters below API 24.
      if (tag.length() <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return tag;
      }
      // Below API 24 a 30-character name is cut to its first 23.
      return tag.substring(0, MAX_TAG_LENGTH);
    }

    /** Break up {@code message} into maximum-length chunks and log them. */
    @Override
    public final void log(int priority, String tag, String message) {
      if (message.length() < MAX_LOG_LENGTH) {
        if (priority == Log.ASSERT) {
          Log.wtf(tag, message);
        } else {
          Log.println(priority, tag, message);
        }
        return;
      }

      // Split by line, then make sure each line fits into the maximum length.
      int start = 0;
      // Example: 9000 characters with no newline are logged as 0 to 4000, 4000 to 8000 and 8000 to
      // 9000; each newline itself is skipped by end + 1.
      int length = message.length();
      while (start < length) {
        int newline = message.indexOf('\n', start);
        if (newline == -1) {
          newline = length;
        }
        while (true) {
          int end = Math.min(newline, start + MAX_LOG_LENGTH);
          String part = message.substring(start, end);
          if (priority == Log.ASSERT) {
            Log.wtf(tag, part);
          } else {
            Log.println(priority, tag, part);
          }
          if (end >= newline) {
            start = end + 1;
            break;
          }
          start = end;
        }
      }
    }
  }

  /** A facade for handling logging calls. Install instances via {@link #plant Timber.plant()}. */
  public static abstract class Tree {
    public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    public String tag() {
      String tag = explicitTag.get();
      if (tag != null) {
        // The explicit tag applies to one message only, on the calling thread.
        explicitTag.remove();
      }
      return tag;
    }

    public abstract void log(int priority, String tag, String message);

    /** Log a debug message with optional format args. */
    public void debug(String message, Object... args) {
      prepareLog(Log.DEBUG, message, args);
    }

    public final void prepareLog(int priority, String message, Object... args) {
      // Consume the tag even when the message is dropped so the next message is tagged correctly.
      String tag = tag();

      if (message != null && message.length() == 0) {
        message = null;
      }
      if (message == null) {
        return; // Drop null or empty messages.
      }

      // String.format runs only when args are given, so a literal % in a plain message is logged
      // as is.
      log(priority, tag, args.length > 0 ? String.format(message, args) : message);
    }

    /** Log an info message with optional format args. */
    public void info(String message, Object... args) {
      prepareLog(Log.INFO, message, args);
    }
  }

  /** Planted trees. */
  public static final ArrayList<Tree> trees = new ArrayList<>();
  public static volatile Tree[] treeArray = new Tree[0];

  /** A {@link Tree Tree} that delegates to all planted trees in {@link #trees}. */
  public static final class Broadcaster extends Tree {

    @Override public final void log(int priority, String tag, String message) {
      // Only info and debug are forwarded; any path that reaches log on the broadcaster fails.
      throw new AssertionError("Missing override for log method.");
    }

    @Override public final void info(String message, Object... args) {
      for (Tree tree : treeArray) {
        tree.info(message, args);
      }
    }

    @Override public final void debug(String message, Object... args) {
      for (Tree tree : treeArray) {
        tree.debug(message, args);
      }
    }
  }
}
