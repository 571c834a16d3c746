#!/usr/bin/env python3
"""Stand-in for the two outside servers the app names: the word-database server (Config.DbURL) and
the share-message server (ShareActivity's *suggest.php addresses).

It builds learnwords.db from db/learnwords.sql, serves it at the path of Config.GetFullDbURL(), and
answers the four suggest file names, in any folder, with a share message for that channel made from
the request's appGroup and appLevel; anything else gets 404. The app reaches it through the JVM's
http.proxyHost and http.proxyPort settings, so each request names the full URL.

    python3 stubs/server.py [port]      (default 8080)
"""
import os
import sqlite3
import sys
import tempfile
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))

MESSAGES = {
    "emailsuggest.php": "Merhaba, {group} ile İngilizce kelime öğreniyorum (seviye {level}). Sen de dene!",
    "smssuggest.php": "{group} ile İngilizce kelime öğreniyorum, seviye {level}. Sen de dene!",
    "facebooksuggest.php": "{group} ile kategori kategori İngilizce kelime öğreniyorum: seviye {level}.",
    "twittersuggest.php": "#{group} ile İngilizce kelimeler, seviye {level}.",
}


def build_database():
    path = os.path.join(tempfile.mkdtemp(), "learnwords.db")
    with open(os.path.join(ROOT, "db", "learnwords.sql"), encoding="utf-8") as sql:
        connection = sqlite3.connect(path)
        connection.executescript(sql.read())
        connection.commit()
        connection.close()
    with open(path, "rb") as db:
        return db.read()


class Handler(BaseHTTPRequestHandler):
    database = b""

    def do_GET(self):
        url = urlsplit(self.path)
        name = url.path.rsplit("/", 1)[-1]
        if url.path == "/learnwords.db":
            self.answer(self.database, "application/octet-stream")
        elif name in MESSAGES:
            query = parse_qs(url.query)
            text = MESSAGES[name].format(group=query.get("appGroup", [""])[0],
                                         level=query.get("appLevel", [""])[0])
            self.answer(text.encode("utf-8"), "text/plain; charset=utf-8")
        else:
            self.send_error(404)

    def answer(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    Handler.database = build_database()
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("stand-in server on 127.0.0.1:%d" % port, flush=True)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
