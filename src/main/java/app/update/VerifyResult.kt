package app.update

import java.io.File

/** Outcome of ApkVerifyJob: the verified file, or the reason it was refused. */
sealed interface VerifyResult

data class ValidResult(val file: File) : VerifyResult

data class InvalidResult(val reason: String) : VerifyResult
