package app.util2;

import r1.c_2;
import r1.d_2;

public final class SneakyThrower implements d_2 {
    @Override
    public Object a(c_2 exception, kotlin.coroutines.Continuation continuation) {
        // Declared to return so callers can write throw; rethrow itself never returns.
        throw rethrow(exception);
    }

    // Throws the given throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
