package app.dispatch;

import Oj.I_2;
import Oj.b0_2;

public interface SourceProvider {

    I_2 getFirstSource();

    I_2 getSecondSource();

    /**
     * Static defaults that ignore the provider argument and return b0_2 sources directly.
     */
    public abstract class SourceDefaults {

        public static I_2 firstSourceOf(SourceProvider sourceProvider) {
            return b0_2.b();
        }

        public static I_2 secondSourceOf(SourceProvider sourceProvider) {
            return b0_2.c();
        }
    }
}
