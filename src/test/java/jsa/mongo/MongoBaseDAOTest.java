/*
 * Runs MongoBaseDAO against a Mongo server started once for the class, through a DAO of Player
 * documents mapped by Morphia. The tests share one collection, so each uses its own player names
 * to keep its filters from matching another test's documents.
 */
package jsa.mongo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mongod.Mongod;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.query.Query;

public class MongoBaseDAOTest {
    @Entity("players")
    public static class Player {
        @Id
        private ObjectId id;
        private String name;
        private int score;
        private boolean active;
        static int made;

        /**
         * No-argument constructor for Morphia, which builds a Player before filling its fields
         * when reading.
         */
        public Player() {
        }

        Player(String name, int score) {
            this.name = name;
            this.score = score;
        }

        public ObjectId getId() { return id; }
        public String getName() { return name; }
        public int getScore() { return score; }
        public boolean isActive() { return active; }
    }

    public static class PlayerDao extends MongoBaseDAO<Player, ObjectId> {
        public PlayerDao() {
            super(Player.class);
        }
    }

    static PlayerDao dao;

    @BeforeAll
    static void start() {
        Mongod.start();
        dao = new PlayerDao();
    }

    /**
     * A HashMap rather than Map.of, because the updates test puts a null value into it.
     */
    static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new HashMap<>();
        m.put(k, v);
        return m;
    }

    @Test
    void saveAndFind() throws Exception {
        Player p = new Player("ann", 3);
        // save fills the entity's @Id field and returns that same key.
        ObjectId k = dao.save(p);
        assertEquals(p.getId(), k);
        assertEquals("ann", dao.findForKey(k).getName());
        // A null key or null entity gives null instead of failing.
        assertNull(dao.findForKey(null));
        assertNull(dao.save(null));
    }

    @Test
    void updates() throws Exception {
        ObjectId k = dao.save(new Player("bob", 1));
        Map<String, Object> ops = map("score", 5);
        ops.put("name", null);
        // A key such as "name =" is a field plus an operator for the filter. The null name in ops
        // leaves the stored name unchanged, as the next checks show.
        assertTrue(dao.update(map("name =", "bob"), ops));
        assertEquals(5, dao.findForKey(k).getScore());
        assertEquals("bob", dao.findForKey(k).getName());
        // No matching document, or a null filter, makes update return false.
        assertFalse(dao.update(map("name =", "nobody"), ops));
        assertFalse(dao.update((Map<String, Object>) null, ops));

        assertTrue(dao.update(k, map("score", 6)));
        assertEquals(6, dao.findForKey(k).getScore());

        Player p = dao.findForKey(k);
        p.name = "bobby";
        p.score = 7;
        p.active = true;
        // The named field is left out: name and active change, while score keeps 6 instead of
        // taking the 7 on p.
        assertTrue(dao.update(p, "score"));
        Player q = dao.findForKey(k);
        assertEquals("bobby", q.getName());
        assertTrue(q.isActive());
        assertEquals(6, q.getScore());

        Query<Player> query = dao.createQuery().filter("name =", "bobby");
        // inc without an amount adds 1, taking score from 6 to 7.
        assertTrue(dao.update(query, dao.createUpdateOperations().inc("score")));
        assertEquals(7, dao.findForKey(k).getScore());
    }

    @Test
    void readFields() throws Exception {
        dao.save(new Player("cy", 9));
        List<Player> l = dao.readFields(map("name =", "cy"), "name");
        assertEquals(1, l.size());
        assertEquals("cy", l.get(0).getName());
        // Only name was loaded, so score keeps its Java default of 0.
        assertEquals(0, l.get(0).getScore());
    }

    @Test
    void deletes() throws Exception {
        Player p = new Player("dee", 1);
        ObjectId k = dao.save(p);
        ObjectId k2 = dao.save(new Player("dee", 2));
        ObjectId k3 = dao.save(new Player("eve", 2));
        dao.delete(p);
        assertNull(dao.findForKey(k));
        dao.deleteForKey(k2);
        assertNull(dao.findForKey(k2));
        dao.cleanCollection(dao.createQuery().filter("name =", "eve"));
        assertNull(dao.findForKey(k3));
    }
}
