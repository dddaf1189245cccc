package talnolor

import android.content.Context
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.nio.file.StandardOpenOption
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ResourceDownloader(
  private val context: Context,
  private val htaccessUseCase: BasicAuthFetcher,
  private val resourceRequestHandler: ResourceRequestHandler,
  private val logMessageRepository: LogMessageRepository,
) {
  
  /**
   * Download the resource defined by the [request] and store the result in a  file specified by the [target] parameter.
   *
   * Depending on the [request] it checks for a matching HtaccessStorageEntry.
   * It initiates the download of the resource and safes it to a local file.
   *
   * Optionally a hash can be added to the [request] to check the integrity of the downloaded file.
   *
   * @return depending on the success of the download and integrity check. Returns true if the file was downloaded and its integrity is correct.
   */
  suspend fun downloadToFile(request: ResourceRequest, target: File): Boolean {
    val url = URL(request.url)
    // URL reports -1 when no port is given, so the scheme default, such as 443 for https, is used
    // for the credential lookup.
    val port = if (url.port == -1) url.defaultPort else url.port
    val authorization = htaccessUseCase.getAuthorization(url.protocol, port, url.host)
    val response = resourceRequestHandler.execute(ResourceRequestDto(request.url, authorization.second))
    // A 401 is only logged and the response is still written, so the hash check decides the
    // result.
    if (response.statusCode == 401) {
      val entry = authorization.first
      if (entry != null) {
        // This names which stored credentials failed, or that none exist, to help diagnose the
        // authentication failure.
        Logger.log("ResourceDownloadUseCase", "logWrongHtaccessStorageEntry() Authentication failed! The HtaccessStorageEntry for the host ${entry.host} seems to be wrong")
        val builder = LogReportBuilder(LogReportBuilder.LogLevel.LEVEL_WARNING, "Wrong HtaccessStorageEntry", context)
        builder.setMessage("Wrong HtaccessStorageEntry for uri ${request.url} host=${entry.host}, username= ${entry.username}, realm= ${entry.realm}")
        logMessageRepository.add(builder)
      } else {
        Logger.log("ResourceDownloadUseCase", "logMissingHtaccessStorageEntry() Authentication failed! No HtaccessStorageEntries available for ${request.url}")
        val builder = LogReportBuilder(LogReportBuilder.LogLevel.LEVEL_WARNING, "Found no HtaccessStorageEntries", context)
        builder.setMessage("Found no HtaccessStorageEntries for uri ${request.url}")
        logMessageRepository.add(builder)
      }
    }
    val hashAlgorithm = HashAlgorithms.detectHashAlgorithm(request.hash)
    val result = response.result as ByteArray
    
    val parent = target.parentFile
    parent?.mkdirs()
    
    // CREATE_NEW throws if the target file already exists.
    Files.write(target.toPath(), result, StandardOpenOption.CREATE_NEW)
    var digestHex: String? = null
    if (hashAlgorithm != null) {
      try {
        val md = MessageDigest.getInstance(hashAlgorithm)
        md.update(result)
        val bytes = md.digest()
        val sb = StringBuilder()
        for (i in bytes.indices) {
          // Adding 0x100 and dropping the first char zero-pads each byte, so 0x0a becomes "10a",
          // which yields "0a".
          sb.append(((bytes[i].toInt() and 0xff) + 0x100).toString(16).substring(1))
        }
        digestHex = sb.toString()
      } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
        Logger.logWithThrowable("FileUtils", "writeStreamToFile", noSuchAlgorithmException)
      }
    }
    // Without a known algorithm digestHex stays null, so success then depends on request.hash
    // being null.
    return if (request.hash.equals(digestHex, ignoreCase = true)) {
      true
    } else {
      // A mismatch deletes the file that was just written.
      FileUtils.deleteFile(target)
      false
    }
    
  }
  
}
