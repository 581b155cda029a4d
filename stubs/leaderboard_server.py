#!/usr/bin/env python3
"""Stand-in for the game's leaderboard server, which can't be had here: an in-memory
HTTP server on 127.0.0.1 that answers the calls of the app's sync package.

  GET  /api/players          all players, highest score first: [{"_id", "name", "score"}]
  GET  /api/players/<IMEI>   that device's player as an array (empty if none)
  POST /api/players          form fields IMEI, name, score: creates or updates that
                             device's player and answers it with its _id; a name that
                             another device holds answers 409 {"message": ...}

Usage: python3 stubs/leaderboard_server.py [port]   (port 3006 unless given)"""
import json, sys, threading, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

PATH = "/api/players"
players = {}  # IMEI -> {"_id", "name", "score"}
lock = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        with lock:
            if self.path == PATH:
                return self.answer(200, sorted(players.values(), key=lambda p: -p["score"]))
            if self.path.startswith(PATH + "/"):
                player = players.get(self.path[len(PATH) + 1:])
                return self.answer(200, [player] if player else [])
        self.answer(404, {"message": "Not found"})

    def do_POST(self):
        if self.path != PATH:
            return self.answer(404, {"message": "Not found"})
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        imei, name, score = (form.get(k, [""])[0] for k in ("IMEI", "name", "score"))
        with lock:
            if any(p["name"] == name and i != imei for i, p in players.items()):
                return self.answer(409, {"message": "Name already taken"})
            player = players.setdefault(imei, {"_id": uuid.uuid4().hex})
            player.update(name=name, score=float(score or 0))
            self.answer(200, player)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 3006
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
