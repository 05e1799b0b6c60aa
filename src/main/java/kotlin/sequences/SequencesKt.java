package kotlin.sequences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SequencesKt extends SequencesKt___SequencesKt {
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> asSequence) {
        return SequencesKt__SequencesKt.asSequence(asSequence);
    }

    public static final <T> Iterable<T> asIterable(Sequence<? extends T> asIterable) {
        return SequencesKt___SequencesKt.asIterable(asIterable);
    }

    public static final <T, R> Sequence<R> map(Sequence<? extends T> map, Function1<? super T, ? extends R> transform) {
        return SequencesKt___SequencesKt.map(map, transform);
    }

    public static final <T> Sequence<T> filterNotNull(Sequence<? extends T> filterNotNull) {
        return SequencesKt___SequencesKt.filterNotNull(filterNotNull);
    }

    public static final <T> List<T> toList(Sequence<? extends T> toList) {
        return SequencesKt___SequencesKt.toList(toList);
    }
}
