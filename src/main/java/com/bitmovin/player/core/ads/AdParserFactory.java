/*
 * Supplies HlsDateRangeParser objects by resolving an AttributeParser only when get() runs and
 * handing it to a new parser.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.injection.AttributeParser;
import com.bitmovin.player.core.k1.HlsDateRangeParser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for HlsDateRangeParser, whose sole dependency is an AttributeParser.
 */
public final class AdParserFactory implements Factory<HlsDateRangeParser> {
    /**
     * Queried again on every get() call, never at construction time.
     */
    private final Provider<AttributeParser> attributeParserProvider;

    public AdParserFactory(Provider<AttributeParser> provider) {
        this.attributeParserProvider = provider;
    }

    @Override // javax.inject.Provider
    public HlsDateRangeParser get() {
        return newInstance(this.attributeParserProvider.get());
    }

    public static AdParserFactory create(Provider<AttributeParser> provider) {
        return new AdParserFactory(provider);
    }

    /**
     * Constructs a new parser on each call and keeps no reference to it.
     */
    public static HlsDateRangeParser newInstance(AttributeParser attributeParser) {
        return new HlsDateRangeParser(attributeParser);
    }
}
