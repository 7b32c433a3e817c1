package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion
import uk.co.quarator.smpan.avmonitoring.PlayRequestMetadatum

// Decoder library name and version, plus the metadata of a play request
class ComponentMetadata(val decoderLibraryName: DecoderLibraryName,
                        val decoderLibraryVersion: DecoderLibraryVersion,
                        val playRequestMetadata: List<PlayRequestMetadatum>)
