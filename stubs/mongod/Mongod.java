// Stand-in for a MongoDB server (mongod), which is not served here: mongo-java-server's in-memory
// backend, plus SCRAM-SHA-1 (RFC 5802) for the one user of mongo.properties, bound to its host and port.
package mongod;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import io.netty.channel.Channel;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;

public class Mongod extends MemoryBackend {
	private static final int ITERATIONS = 10000;
	private static final ResourceBundle config = ResourceBundle.getBundle("mongo");

	private final String user = config.getString("user");
	private final byte[] salt = new byte[16];
	private final byte[] storedKey;
	private final byte[] serverKey;
	private final AtomicInteger ids = new AtomicInteger();
	/** conversationId -> {client-first-message-bare, server-first-message, server-final-message} */
	private final Map<Integer, String[]> conversations = new ConcurrentHashMap<>();

	/**
	 * The salt is drawn anew for each instance and kept only in memory, so the credentials hold
	 * for one process. mongod instead stores a user's salt and keys when the user is created.
	 */
	public Mongod() {
		new SecureRandom().nextBytes(salt);
		try {
			// MongoDB's SCRAM-SHA-1 password: hex(MD5(user ":mongo:" password))
			byte[] md5 = digest("MD5", (user + ":mongo:" + config.getString("password")).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : md5)
				hex.append(String.format("%02x", b));
			// SaltedPassword := Hi(Normalize(password), salt, i)
			byte[] saltedPassword = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(hex.toString().toCharArray(), salt, ITERATIONS, 160)).getEncoded();
			storedKey = digest("SHA-1", hmac(saltedPassword, "Client Key"));
			serverKey = hmac(saltedPassword, "Server Key");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the stand-in on mongo.properties' host and port. */
	public static MongoServer start() {
		MongoServer server = new MongoServer(new Mongod());
		server.bind(config.getString("host"), Integer.parseInt(config.getString("port").trim()));
		return server;
	}

	public static void main(String[] args) {
		MongoServer server = start();
		System.out.println("MongoDB stand-in listening on " + server.getLocalAddress());
	}

	/**
	 * SASL commands are checked against the single user from mongo.properties whatever the
	 * database argument is, while mongod looks the user up in the named authentication database.
	 */
	@Override
	public Document handleCommand(Channel channel, String database, String command, Document query) {
		if (!command.equals("saslStart") && !command.equals("saslContinue"))
			return super.handleCommand(channel, database, command, query);
		try {
			return command.equals("saslStart") ? saslStart(query) : saslContinue(query);
		} catch (RuntimeException e) {
			Document refusal = new Document("ok", 0.0);
			refusal.put("errmsg", "Authentication failed.");
			refusal.put("code", 18);
			refusal.put("codeName", "AuthenticationFailed");
			return refusal;
		}
	}

	private Document saslStart(Document doc) {
		// Only SCRAM-SHA-1 is accepted here; mongod also offers SCRAM-SHA-256.
		if (!"SCRAM-SHA-1".equals(doc.get("mechanism")))
			throw refused();
		String clientFirst = payload(doc);
		if (!clientFirst.startsWith("n,,"))
			throw refused();
		String bare = clientFirst.substring(3);
		Map<String, String> attrs = attributes(bare);
		if (!user.equals(attrs.get("n")) || attrs.get("r") == null)
			throw refused();
		byte[] nonce = new byte[24];
		new SecureRandom().nextBytes(nonce);
		String serverFirst = "r=" + attrs.get("r") + Base64.getEncoder().encodeToString(nonce)
				+ ",s=" + Base64.getEncoder().encodeToString(salt) + ",i=" + ITERATIONS;
		int id = ids.incrementAndGet();
		conversations.put(id, new String[] { bare, serverFirst, null });
		return reply(id, false, serverFirst);
	}

	private Document saslContinue(Document doc) {
		int id = ((Number) doc.get("conversationId")).intValue();
		String[] conversation = conversations.remove(id);
		if (conversation == null)
			throw refused();
		if (conversation[2] != null)
			return reply(id, true, "");
		String clientFinal = payload(doc);
		int p = clientFinal.lastIndexOf(",p=");
		if (p < 0)
			throw refused();
		String withoutProof = clientFinal.substring(0, p);
		if (!attributes(conversation[1]).get("r").equals(attributes(withoutProof).get("r")))
			throw refused();
		String authMessage = conversation[0] + "," + conversation[1] + "," + withoutProof;
		// ClientKey := ClientProof XOR HMAC(StoredKey, AuthMessage); it must hash to StoredKey
		byte[] clientKey = Base64.getDecoder().decode(clientFinal.substring(p + 3));
		byte[] clientSignature = hmac(storedKey, authMessage);
		if (clientKey.length != clientSignature.length)
			throw refused();
		for (int i = 0; i < clientKey.length; i++)
			clientKey[i] ^= clientSignature[i];
		if (!MessageDigest.isEqual(storedKey, digest("SHA-1", clientKey)))
			throw refused();
		// ServerSignature := HMAC(ServerKey, AuthMessage)
		conversation[2] = "v=" + Base64.getEncoder().encodeToString(hmac(serverKey, authMessage));
		conversations.put(id, conversation);
		return reply(id, false, conversation[2]);
	}

	private static Document reply(int id, boolean done, String payload) {
		Document reply = new Document("conversationId", id);
		reply.put("done", done);
		reply.put("payload", new BinData(payload.getBytes(StandardCharsets.UTF_8)));
		reply.put("ok", 1.0);
		return reply;
	}

	private static String payload(Document doc) {
		Object payload = doc.get("payload");
		byte[] bytes = payload instanceof BinData ? ((BinData) payload).getData() : (byte[]) payload;
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static Map<String, String> attributes(String message) {
		Map<String, String> attrs = new HashMap<>();
		for (String part : message.split(","))
			if (part.length() > 1 && part.charAt(1) == '=')
				attrs.put(part.substring(0, 1), part.substring(2));
		return attrs;
	}

	private static byte[] digest(String algorithm, byte[] bytes) {
		try {
			return MessageDigest.getInstance(algorithm).digest(bytes);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] hmac(byte[] key, String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key, "HmacSHA1"));
			return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static IllegalArgumentException refused() {
		return new IllegalArgumentException("authentication failed");
	}
}
