package cz.calvalor.pef.smartmigration.utils

import java.net.URI

class UrlUtils {

    companion object{
        fun getDomainName(url: String): String {
            // This throws on malformed input or when there is no host, such as when the scheme is
            // missing.
            val uri = URI(url.trim())
            val domain: String = uri.host
            return if (domain.startsWith("www.")) domain.substring(4) else domain
        }
    }
}
