/*
 * Holds one process-wide Mongo client, Morphia instance and Datastore. The static initializer
 * builds them from the "mongo" property set when the class is first used. MongoBaseDAO instances
 * all share the Datastore returned by getDatastore. The getters only return what the initializer
 * stored and never rebuild it.
 */
package jsa.mongo;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import java.net.InetSocketAddress;
import java.util.Arrays;

import jsa.utils.PropertyUtil;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.Morphia;

public class MorphiaFactory {

    private static final PropertyUtil config = new PropertyUtil("mongo");
    private static Datastore ds = null;
    private static Morphia morphia = null;
    private static MongoClient mongo = null;

    static {
        ServerAddress sa =
                new ServerAddress(new InetSocketAddress(config.getProperties("host"),
                        config.getPropertieAsInt("port")));
        MongoClientOptions.Builder builder = MongoClientOptions.builder();
        builder.connectionsPerHost(config.getPropertieAsInt("connections"));
        // Timeouts are in milliseconds: 3 seconds for socket reads and connecting, and 5 seconds
        // to wait for a pooled connection.
        builder.socketTimeout(3000);
        builder.socketKeepAlive(true);
        // Up to 20 times connectionsPerHost threads may queue for a connection; e.g.
        // connections=10 allows 200 waiting threads.
        builder.threadsAllowedToBlockForConnectionMultiplier(20);
        builder.connectTimeout(3000);
        builder.maxWaitTime(5000);
        // The credential authenticates against the same database that the Datastore below opens.
        MongoCredential credential =
                MongoCredential.createCredential(config.getProperties("user"),
                        config.getProperties("database"), config.getProperties("password")
                                .toCharArray());
        mongo =
                new MongoClient(sa, Arrays.asList(credential), builder.build());

        morphia = new Morphia();
        ds = morphia.createDatastore(mongo, config.getProperties("database"));
        ds.ensureIndexes();
    }


    public static Morphia getMorphia() {
        return morphia;
    }

    public static MongoClient getMongo() {
        return mongo;
    }

    public static Datastore getDatastore() {
        return ds;
    }
}
