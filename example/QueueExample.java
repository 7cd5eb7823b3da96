/*
 * Offers each command-line argument to the "example" queue on a default Redis configuration,
 * prints the size, then polls and prints values until poll returns null.
 */
import com.tornedor.simplequeue.SimpleQueue;
import com.tornedor.simplequeue.SimpleQueueFactory;
import com.tornedor.simplequeue.configuration.RedisConfiguration;

import java.io.Serializable;

public class QueueExample {
    public static void main(String[] args) {
        SimpleQueueFactory factory = new SimpleQueueFactory(new RedisConfiguration());
        try {
            SimpleQueue queue = factory.getQueue("example");
            for (String arg : args) {
                queue.offer(arg);
            }
            System.out.println("size: " + queue.size());
            Serializable value;
            while ((value = queue.poll()) != null) {
                System.out.println("polled: " + value);
            }
        }
        finally {
            // Runs even when a queue call throws, so the factory is closed on every path.
            factory.close();
        }
    }
}
