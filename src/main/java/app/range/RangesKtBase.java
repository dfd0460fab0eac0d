package app.range;

/** Base of RangesKt, as kotlin-stdlib's multi-file facade parts; it adds no members. */
/* package */ class RangesKtBase {
}
