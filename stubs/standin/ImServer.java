// Stand-in for the IM server: a loopback TCP server speaking the transport's frames (4-byte length,
// 1-byte type, content). It answers heartbeat requests, accepts a login ({"cmd":"auth"} with a user
// id) with {"cmd":"auth_ack","result":0}, acknowledges a sent message ({"cmd":"msg"}) with a receipt
// ({"cmd":"msg_receipt"} with its conversation, local id, the server's message id and time), hands back
// every other data frame it is sent, and sends the messages to the user (push) to the connected clients.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class ImServer {
    public static final byte TYPE_HEARTBEAT_REQUEST = 1;
    public static final byte TYPE_HEARTBEAT_ACK = 2;
    public static final byte TYPE_DATA = 3;

    private static final AtomicLong lastMessageId = new AtomicLong();
    private final ServerSocket serverSocket;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private ImServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "im-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server on a free loopback port. */
    public static ImServer start() throws IOException {
        return new ImServer();
    }

    public String getHost() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** What the clients sent, as "type:content" in arrival order. */
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public int getClientCount() {
        int count = 0;
        for (Socket client : clients) {
            if (!client.isClosed()) {
                count++;
            }
        }
        return count;
    }

    /** Sends a frame to every connected client. */
    public void push(byte type, byte[] content) throws IOException {
        for (Socket client : clients) {
            if (!client.isClosed()) {
                write(client, type, content);
            }
        }
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket client = serverSocket.accept();
                clients.add(client);
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                }, "im-standin-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                int length = in.readInt();
                byte type = in.readByte();
                byte[] content = new byte[length];
                in.readFully(content);
                received.add(type + ":" + new String(content, "UTF-8"));
                if (type == TYPE_HEARTBEAT_REQUEST) {
                    write(client, TYPE_HEARTBEAT_ACK, new byte[0]);
                } else if (type == TYPE_DATA) {
                    write(client, TYPE_DATA, answer(content));
                }
            }
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** A login with a user id is accepted, a sent message gets its receipt; everything else is handed back as it came. */
    private static byte[] answer(byte[] content) throws IOException {
        String text = new String(content, "UTF-8");
        try {
            org.json.JSONObject json = new org.json.JSONObject(text);
            if ("auth".equals(json.optString("cmd"))) {
                org.json.JSONObject ack = new org.json.JSONObject();
                ack.put("cmd", "auth_ack");
                ack.put("result", json.optString("uid").isEmpty() || "0".equals(json.optString("uid")) ? 1 : 0);
                return ack.toString().getBytes("UTF-8");
            }
            if ("msg".equals(json.optString("cmd"))) {
                org.json.JSONObject receipt = new org.json.JSONObject();
                receipt.put("cmd", "msg_receipt");
                receipt.put("conv_id", json.optString("conv_id"));
                receipt.put("local_msg_id", json.optString("local_msg_id"));
                receipt.put("msg_id", lastMessageId.incrementAndGet());
                receipt.put("time", System.currentTimeMillis());
                return receipt.toString().getBytes("UTF-8");
            }
        } catch (org.json.JSONException e) {
            // not a protocol message: handed back
        }
        return content;
    }

    private static synchronized void write(Socket client, byte type, byte[] content) throws IOException {
        OutputStream out = client.getOutputStream();
        int length = content.length;
        out.write(new byte[]{(byte) (length >>> 24), (byte) (length >>> 16), (byte) (length >>> 8), (byte) length, type});
        out.write(content);
        out.flush();
    }
}
