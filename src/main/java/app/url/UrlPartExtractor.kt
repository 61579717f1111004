/*
 * Cuts one part of a ParsedUrl out of its raw text, chosen by kind, and serves as the lazy
 * initializer for ParsedUrl's encoded fields.
 */
package app.url

class UrlPartExtractor(
    val url: ParsedUrl,
    val kind: Int,
) : () -> String? {
    override fun invoke(): String? {
        return when (kind) {
            0 -> {
                val self = url
                // Adding one turns a missing '?' into 0, which signals an empty query; for
                // h.io/p?x=1#f the query is x=1, stopping at '#'.
                val queryStartIndex = self.rawUrl.indexOf('?', 0) + 1
                if (queryStartIndex == 0) {
                    ""
                } else {
                    val queryEndIndex = self.rawUrl.indexOf('#', queryStartIndex)
                    if (queryEndIndex == -1) {
                        self.rawUrl.substring(queryStartIndex)
                    } else {
                        self.rawUrl.substring(queryStartIndex, queryEndIndex)
                    }
                }
            }

            1 -> {
                val self = url
                val pathStartIdx = self.rawUrl.indexOf('/', self.schemeOrDefault.name.length + 3)
                if (pathStartIdx == -1) {
                    ""
                } else {
                    val pathEndIdx = self.rawUrl.indexOf('#', pathStartIdx)
                    if (pathEndIdx == -1) {
                        self.rawUrl.substring(pathStartIdx)
                    } else {
                        self.rawUrl.substring(pathStartIdx, pathEndIdx)
                    }
                }
            }

            2 -> url.username?.let { u ->
                if (u.isEmpty()) {
                    ""
                } else {
                    val userStartIdx = url.schemeOrDefault.name.length + 3
                    val userEndIdx = url.rawUrl.indexOfAny(charArrayOf(':', '@'), userStartIdx, false)
                    val userStartIdxWithUserInfo = url.rawUrl
                    userStartIdxWithUserInfo.substring(userStartIdx, userEndIdx)
                }
            }

            3 -> url.password?.let { p ->
                if (p.isEmpty()) {
                    ""
                } else {
                    val userInfoStartIdx = url.schemeOrDefault.name.length + 3
                    val userInfoEndIdx = url.rawUrl.indexOf('@')
                    val userStartIdx = url.rawUrl.indexOf(':', userInfoStartIdx) + 1
                    val passwordStartIdxWithUserInfo = url.rawUrl
                    passwordStartIdxWithUserInfo.substring(userStartIdx, userInfoEndIdx)
                }
            }

            else -> {
                val self = url
                // The fragment is everything after the first '#'; with no '#' the result is empty.
                val fragmentStartIndex = self.rawUrl.indexOf('#') + 1
                if (fragmentStartIndex == 0) {
                    ""
                } else {
                    self.rawUrl.substring(fragmentStartIndex)
                }
            }
        }
    }
}
