package app.request;

import g3.h_2;

import h3.i_2;

import kotlin.coroutines.Continuation;

public interface RequestHandler {

    /**
     * Gives the handler its content as h_2 and its size as i_2.
     */
    public interface RequestContext {
        h_2 getContent();
        i_2 getSize();
    }

    /**
     * The result comes back as a plain Object, and cont is the Continuation argument.
     */
    Object handle(RequestHandler.RequestContext context, Continuation cont);

}
