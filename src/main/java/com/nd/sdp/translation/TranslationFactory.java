package com.nd.sdp.translation;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class TranslationFactory {
    private static AtomicBoolean init = new AtomicBoolean();
    private static ITranslator translator;

    public TranslationFactory() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static synchronized ITranslator create(){
        // getAndSet lets only the first caller run the lookup; the method is synchronized so
        // later callers wait until translator is assigned.
        if(!init.getAndSet(true)){
            translator = findImpl();
        }
        return translator;
    }


    /**
     * Returns the first registered implementation, or null when none is registered.
     */
    protected static ITranslator findImpl() {
        AnnotationServiceLoader<ITranslator> loader = AnnotationServiceLoader.load(ITranslator.class);
        Iterator<ITranslator> it = loader.iterator();
        return (it != null && it.hasNext()) ? it.next() : null;
    }

}
