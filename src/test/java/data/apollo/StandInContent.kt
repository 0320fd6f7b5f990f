package data.apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL

/**
 * The stand-in server of stubs/server as its own process, and an [ApolloService] whose clients
 * talk to its content endpoints; the authenticated client carries the token of a user signed in
 * with the password grant.
 */
class StandInContent : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    val base = "http://127.0.0.1:$port"
    private val process: Process

    init {
        val jar = File("../stubs/server/target/stubs-server-1.0-all.jar")
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, "-jar", jar.path, port.toString()).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        val end = System.currentTimeMillis() + 20_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < end) { "the stand-in did not start on port $port" }
            Thread.sleep(50)
        }
    }

    /** The access token of the user with this email and password (the password grant). */
    fun signIn(email: String, password: String): String {
        val connection = URL("$base/oauth/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        val body = JSONObject().put("grant_type", "password").put("username", email).put("password", password)
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(connection.inputStream.use { it.readBytes().decodeToString() }).getString("access_token")
    }

    /** Anonymous v1/v2 clients and, signed in as [email], the authenticated v2 client. */
    fun apolloService(email: String = "alex@example.com", password: String = "stub-password"): ApolloService {
        fun client(path: String) = ApolloClient.Builder().serverUrl("$base$path").normalizedCache(MemoryCacheFactory())
        return ApolloService(
            client("/content/v1/graphql").build(),
            client("/content/v2/graphql").build(),
            client("/content/v2/graphql").addHttpHeader("Authorization", "Bearer ${signIn(email, password)}").build()
        )
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
